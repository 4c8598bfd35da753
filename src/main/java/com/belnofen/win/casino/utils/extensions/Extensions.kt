/*
 * Groups Activity and String extensions plus a timer helper, which callers bring into scope by
 * importing them from the Extensions object.
 */
package com.belnofen.win.casino.utils.extensions

import android.app.Activity
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import com.belnofen.win.casino.R

object Extensions {
    fun Activity.hideSystemUI() {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Android 11 and later use the insets controller, so bars hidden here come back briefly on
        // a swipe; older versions fall back to the deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                window.navigationBarColor = getColor(R.color.black)
                hide(WindowInsets.Type.systemBars())
            }
        } else
            window.apply {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
    }

    fun String.removeScheme(): String =
        this.substringAfter("://")

    // Runs callback on every tick for four seconds, then finish once.
    fun splashHelper(callback: () -> Unit, finish: () -> Unit) {
        // With a 37 ms interval over 4000 ms, callback fires roughly a hundred times; the timer
        // object is not kept, so it cannot be cancelled.
        object : CountDownTimer(4000, 37) {
            override fun onTick(millisUntilFinished: Long) {
                callback.invoke()
            }

            override fun onFinish() {
                finish.invoke()
            }
        }.start()
    }
}
