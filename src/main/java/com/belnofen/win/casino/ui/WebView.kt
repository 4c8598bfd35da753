/*
 * Shows a web page in a WebView that is built in code when the fragment's view is created,
 * configured, and placed in the flStr frame. It loads StorageManager.firstOpen, or
 * StorageManager.backendUrl when nothing is saved yet. After each page finishes, SCRIPT runs in
 * the page, and the first URL whose result differs from EMPTY_BLANK is stored in firstOpen, so
 * later launches reopen that page. The pgCircleStr view is shown when a load starts and hidden
 * when it ends.
 */
package com.belnofen.win.casino.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.belnofen.win.casino.R
import com.belnofen.win.casino.storage.StorageManager
import com.belnofen.win.casino.utils.StringHelper

/**
 * The page: opens the saved page, else the backend URL, and saves the first page that is not blank.
 */
class WebView : Fragment(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.pgCircleStr)
        // Because the WebView is created here instead of coming from the layout, it is the only
        // child of flStr, which callers reach with getChildAt(0).
        val webView = android.webkit.WebView(requireContext())
        view.findViewById<FrameLayout>(R.id.flStr).addView(webView)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Every occurrence of the UA fragment is cut from the default user agent; for the
            // sample agent in AppTest, the "; wv" token disappears.
            userAgentString = userAgentString.replace(StringHelper.UA.str, "")
        }
        webView.webViewClient = object : WebViewClient() {
            // Returning true cancels navigation to URLs that start with FB_ERROR, including ones
            // with extra query text; every other URL loads in this WebView.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String) =
                url.startsWith(StringHelper.FB_ERROR.str)

            override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                progress.visibility = View.GONE
                // evaluateJavascript passes the script result to the callback as a JSON-encoded
                // string, so EMPTY_BLANK is compared against that encoded form.
                view.evaluateJavascript(StringHelper.SCRIPT.str) {
                    // The isEmpty check keeps the first saved URL: after page.example is saved,
                    // finishing next.example leaves firstOpen unchanged.
                    if (it != StringHelper.EMPTY_BLANK.str && StorageManager.firstOpen.isEmpty()) {
                        StorageManager.firstOpen = url
                    }
                }
            }
        }
        // ifEmpty falls back to backendUrl only when firstOpen is the empty string.
        webView.loadUrl(StorageManager.firstOpen.ifEmpty { StorageManager.backendUrl })
    }
}
