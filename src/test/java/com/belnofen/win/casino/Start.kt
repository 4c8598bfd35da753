/*
 * Starts the launcher activity named in the manifest in Robolectric, runs the main looper for four
 * seconds, and prints what the screen shows. It prints the visibility of each splash view, which
 * fragment holds flSettings, the WebView's loaded URL, and the preference file. Nothing is
 * asserted, so the run fails only if a !! lookup finds null or a cast fails.
 */
package com.belnofen.win.casino

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app in Robolectric as the manifest declares it and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the !! then fails the run.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get() as FragmentActivity
        println("application ${app.javaClass.name}, launcher activity ${activity.javaClass.name}")
        // Four seconds is the same total wait after which AppTest expects the splash to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        for (id in listOf(R.id.splashContainer, R.id.imageView, R.id.splashProgressBar, R.id.flSettings)) {
            val shown = if (activity.findViewById<View>(id).isShown) "visible" else "hidden"
            println("${app.resources.getResourceEntryName(id)}: $shown")
        }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.flSettings)!!
        // The WebView is reached as the first child of flStr, the frame the fragment adds it to.
        val webView = fragment.requireView().findViewById<ViewGroup>(R.id.flStr).getChildAt(0) as WebView
        println("flSettings holds ${fragment.javaClass.name}, its WebView loaded ${shadowOf(webView).lastLoadedUrl}")
        // This reads the same package-name-plus-".0" preference file that AppTest checks.
        println("preferences: ${app.getSharedPreferences(app.packageName + ".0", 0).all}")
    }
}
