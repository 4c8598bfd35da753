/*
 * Shows a full-screen splash that puts a WebView fragment into its container and advances a
 * progress bar until the splash overlay is hidden. On creation it hides the system UI and then
 * checks the stored first-open value. When that value is empty, it saves a backend URL before
 * adding the fragment. A listener hides the system bars again one second after they reappear.
 */
package com.belnofen.win.casino.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.belnofen.win.casino.R
import com.belnofen.win.casino.storage.StorageManager
import com.belnofen.win.casino.ui.WebView
import com.belnofen.win.casino.utils.extensions.Extensions.hideSystemUI
import com.belnofen.win.casino.utils.extensions.Extensions.splashHelper

class SplashActivity : AppCompatActivity(R.layout.activity_splash){

    private val fragment = WebView()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.hideSystemUI()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        init()
    }

    private fun init() {
        checkFirstOpen()
        val progressBar = findViewById<ProgressBar>(R.id.splashProgressBar)
        // The first lambda moves the progress bar forward by one and the second hides the splash
        // container. When each one runs is up to splashHelper.
        splashHelper({ progressBar.incrementProgressBy(1) }) {
            findViewById<View>(R.id.splashContainer).visibility = View.GONE
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on every focus change, and each new listener replaces the one set before it.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                Handler(Looper.getMainLooper()).postDelayed({
                    this.hideSystemUI()
                }, 1000)
            }
        }
    }

    private fun checkFirstOpen() {
        if (StorageManager.firstOpen.isNotEmpty()) {
            addFragment()
        } else {
            StorageManager.backendUrl = "https://backend.example/CAMPAIGN_ID?sub_id_1=sub1&sub_id_2=sub2&sub_id_3=sub3&sub_id_4=sub4&sub_id_6=com.example.app&sub_id_7=r15apk&sub_id_8=CAMPAIGN_ID"
            addFragment()
        }
    }

    private fun addFragment() {
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.replace(R.id.flSettings, fragment)
        transaction.commit()
    }
}
