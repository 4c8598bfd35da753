/*
 * Robolectric tests that launch SplashActivity and check application start-up, preference storage,
 * splash timing with navigation bar colour, and the page fragment's WebView. Helpers build the
 * activity, fetch the WebView as the first child of flStr, and simulate a finished page by feeding
 * a script result to the WebView's last evaluateJavascript callback. The tests expect
 * StorageManager to start empty, with firstOpen "" and firstOpenCounter 0, in each test.
 */
package com.belnofen.win.casino

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import com.belnofen.win.casino.activity.SplashActivity
import com.belnofen.win.casino.storage.StorageManager
import com.belnofen.win.casino.utils.StringHelper
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() moves the activity through create, start and resume, so the fragment and its WebView
     * already exist when this returns.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun webView(activity: SplashActivity) = activity.findViewById<ViewGroup>(R.id.flStr).getChildAt(0) as WebView

    /**
     * Order matters: onPageFinished calls evaluateJavascript, and only after that does
     * lastEvaluatedJavascriptCallback belong to this URL.
     */
    private fun finish(webView: WebView, url: String, html: String) {
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(html)
    }

    @Test
    fun startSetsInstanceAndInitialisesOneSignal() {
        launch()
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        assertTrue(OneSignal.isInitialized)
    }

    @Test
    fun storageKeepsValuesInPrivateFile() {
        assertEquals("", StorageManager.firstOpen)
        assertEquals(0, StorageManager.firstOpenCounter)
        StorageManager.userId = "user"
        StorageManager.firstOpenCounter = 2
        // Mode 0 is MODE_PRIVATE. Comparing the set of values ignores the key names and checks
        // only that both written values reached this file.
        val file = App.instance.getSharedPreferences("com.belnofen.win.casino.0", 0)
        assertEquals(setOf("user", 2), file.all.values.toSet())
    }

    @Test
    fun splashRunsFullScreenThenShowsPage() {
        val activity = launch()
        val looper = shadowOf(Looper.getMainLooper())
        // After one second the splash progress bar is expected to be past 20 while the splash is
        // still visible.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(activity.findViewById<ProgressBar>(R.id.splashProgressBar).progress > 20)
        assertTrue(activity.findViewById<View>(R.id.splashContainer).isShown)
        assertEquals(Color.BLACK, activity.window.navigationBarColor)
        // After a focus change and a system UI visibility change, the navigation bar colour is
        // expected back at black even though it was set to white in between.
        activity.onWindowFocusChanged(true)
        activity.window.navigationBarColor = Color.WHITE
        activity.window.decorView.dispatchSystemUiVisibilityChanged(0)
        // At four seconds in total, the splash is expected to be hidden and the flSettings
        // container shown.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(Color.BLACK, activity.window.navigationBarColor)
        assertFalse(activity.findViewById<View>(R.id.splashContainer).isShown)
        assertTrue(activity.findViewById<View>(R.id.flSettings).isShown)
    }

    @Test
    fun firstLaunchLoadsBackendUrl() {
        val activity = launch()
        // A first launch is expected to fill backendUrl before the WebView loads it.
        assertTrue(StorageManager.backendUrl.startsWith("https://backend.example/"))
        assertEquals(StorageManager.backendUrl, shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun laterLaunchOpensSavedPage() {
        StorageManager.firstOpen = "https://saved.example/"
        // With firstOpen set, the saved page is loaded, and the stored backendUrl is expected to
        // stay unchanged.
        StorageManager.backendUrl = "https://old.example/"
        assertEquals("https://saved.example/", shadowOf(webView(launch())).lastLoadedUrl)
        assertEquals("https://old.example/", StorageManager.backendUrl)
    }

    @Test
    fun firstPageThatIsNotBlankIsSaved() {
        val activity = launch()
        // A blank result leaves firstOpen empty but still hides the spinner, because
        // onPageFinished hides it before the script runs.
        finish(webView(activity), "https://blank.example/", StringHelper.EMPTY_BLANK.str)
        assertEquals("", StorageManager.firstOpen)
        assertFalse(activity.findViewById<View>(R.id.pgCircleStr).isShown)
        // The quoted strings imitate JSON-encoded script results. The first non-blank page is
        // saved, and the second is ignored.
        finish(webView(activity), "https://page.example/", "\"<html><body>page</body></html>\"")
        finish(webView(activity), "https://next.example/", "\"<html><body>next</body></html>\"")
        assertEquals("https://page.example/", StorageManager.firstOpen)
    }

    @Test
    fun facebookErrorIsNotFollowed() {
        val webView = webView(launch())
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, StringHelper.FB_ERROR.str + "?code=1"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://page.example/"))
    }

    @Test
    fun userAgentDropsWebViewMark() {
        // This sets the default agent the WebView starts with, so the expected string shows only
        // the effect of the UA removal.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 15; wv) Chrome/131.0")
        val settings = webView(launch()).settings
        assertEquals("Mozilla/5.0 (Linux; Android 15) Chrome/131.0", settings.userAgentString)
        assertTrue(settings.javaScriptEnabled && settings.domStorageEnabled)
    }
}
