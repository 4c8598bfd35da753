/*
 * Keeps app state in a private SharedPreferences file named after the package with a ".0" suffix.
 * Each property reads or writes one key on every access instead of caching it. A missing key reads
 * as an empty string or zero. Writes use apply, so they finish asynchronously.
 */
package com.belnofen.win.casino.storage

import android.content.Context
import android.content.SharedPreferences
import com.belnofen.win.casino.App

object StorageManager {

    private const val FIRST_OPEN_COUNTER_KEY = "FIRST_OPEN_COUNTER_KEY"
    private const val FIRST_OPEN_KEY = "FIRST_OPEN_KEY"
    private const val BACKEND_URL = "BACKEND_URL"
    private const val USER_ID = "USER_ID"

    /**
     * App.onCreate must have run first, or App.instance throws.
     */
    private fun getInstance(): SharedPreferences? =
        App.instance.getSharedPreferences(App.instance.packageName + ".0", Context.MODE_PRIVATE)

    var firstOpen: String
        get() = getInstance()?.getString(FIRST_OPEN_KEY, "")!!
        set(value) = getInstance()?.edit()!!.putString(FIRST_OPEN_KEY, value).apply()

    var firstOpenCounter: Int
        get() = getInstance()?.getInt(FIRST_OPEN_COUNTER_KEY, 0)!!
        set(value) = getInstance()?.edit()!!.putInt(FIRST_OPEN_COUNTER_KEY, value).apply()

    var backendUrl: String
        get() = getInstance()?.getString(BACKEND_URL, "")!!
        set(value) = getInstance()?.edit()!!.putString(BACKEND_URL, value).apply()

    var userId: String
        get() = getInstance()?.getString(USER_ID, "")!!
        set(value) = getInstance()?.edit()!!.putString(USER_ID, value).apply()


}
