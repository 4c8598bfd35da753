/*
 * Initializes the app process: it stores the Application for static access, starts OneSignal and
 * requests notification permission off the main thread.
 */
package com.belnofen.win.casino

import android.app.Application
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must run before anything reads instance, since the lateinit field throws until it
        // is assigned.
        sInstance = this
        OneSignal.initWithContext(this, ONESIGNAL_ID)
        CoroutineScope(Dispatchers.IO).launch {
        OneSignal.Notifications.requestPermission(false)
        }
    }

    companion object {
        private lateinit var sInstance: App
        val instance: App
            get() = sInstance
        private const val ONESIGNAL_ID = "YOUR_ONESIGNAL_APP_ID"
    }
}
