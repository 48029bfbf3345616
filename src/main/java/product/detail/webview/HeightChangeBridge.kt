/*
 * Exposes heightChanged to page JavaScript and forwards each reported height to a Kotlin callback.
 */
package product.detail.webview

import ads.events.JsBridge
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

class HeightChangeBridge(
    private val activity2: Activity,
    webView: WebView,
    private val heightCallback: (Float) -> Unit
) : JsBridge(activity2, webView) {

    @JavascriptInterface
    fun heightChanged(height: Float) {
        // JavascriptInterface calls arrive on a WebView background thread, so the callback is
        // posted to the UI thread before it can touch views.
        activity2.runOnUiThread { heightCallback(height) }
    }

}
