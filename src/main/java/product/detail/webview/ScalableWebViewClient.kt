/*
 * A WebView client that runs a callback when a page finishes loading and records zoom scale
 * changes. The value -1 marks a scale not yet reported. initialScale keeps the first old scale
 * seen, while currentScale follows each new one.
 */
package product.detail.webview

import ads.events.CustomWebViewClient
import android.app.Activity
import android.webkit.WebView

class ScalableWebViewClient(
    activity: Activity,
    private val onFinished: () -> Any?
) : CustomWebViewClient(activity) {

    /**
     * initialScale stays publicly writable, so setting it back to a negative value makes the next
     * scale change record it again.
     */
    var initialScale: Float = -1f
    var currentScale: Float = -1f
        private set

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(view, url)
        // The callback runs after the superclass handling, and its return value is ignored.
        onFinished()
    }

    override fun onScaleChanged(
        view: WebView,
        oldScale: Float,
        newScale: Float
    ) {
        super.onScaleChanged(view, oldScale, newScale)
        // keeps the first scale reported and always the latest one
        if (initialScale < 0) initialScale = oldScale
        currentScale = newScale
    }

}
