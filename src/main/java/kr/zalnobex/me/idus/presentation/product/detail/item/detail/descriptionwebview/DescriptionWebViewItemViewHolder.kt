/*
 * Shows a product description page in a WebView, set up once per holder and reloaded only when a
 * different item is bound. On the first bind it installs the chrome and page clients, a JavaScript
 * bridge named "android" that reports the page's content height, zoom settings and a touch
 * listener. The bridge calls onHeightChanged, which scales the reported height by screen density
 * and resizes the view through setWebViewHeight only when the pixel value differs from the last
 * one.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview

import android.app.Activity
import android.view.View
import app.binding2.WebContentBinding
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import app.home.realtime.BaseViewHolder
import ads.events.FullscreenChromeClient
import product.detail.webview.HeightChangeBridge
import product.detail.webview.PriviLia
import product.detail.webview.ScalableWebViewClient
import webview.WebViewTouchListener

class DescriptionWebViewItemViewHolder(view: View) : BaseViewHolder(view) {

    private var webViewInitialized = false
    /** Read by the web view's touch listener (the page's zoom scale). */
    var webViewClient: ScalableWebViewClient? = null
        private set
    private var contentHeight = 0
    private var density = 0f

    override fun onBind(position: Int, item: Any) {
        (item as PriviLia).apply item@{
            (binding as WebContentBinding?)?.apply {
                val webView = this.webView

                // Rebinding the same item skips the reload, so scrolling the row back into view
                // does not restart the page.
                if (pageState != this@item) {
                    pageState = this@item

                    // Setup runs once per holder; later items only load a new URL into the view
                    // that is already set up. If the context is not an Activity, the clients and
                    // bridge are skipped, but zoom and touch setup still run.
                    if (!webViewInitialized) {
                        (webView.context as? Activity)?.let { activity ->
                            webView.configureWebSettings()
                            webView.webChromeClient = FullscreenChromeClient(activity)
                            // Page finished: hides this holder's loading view.
                            webView.webViewClient = ScalableWebViewClient(activity) {
                                (this@DescriptionWebViewItemViewHolder.binding as WebContentBinding).toolbar.setFlagA(false)
                            }
                                .also { webViewClient = it }
                            webView.addJavascriptInterface(
                                HeightChangeBridge(
                                    activity,
                                    webView,
                                    this@DescriptionWebViewItemViewHolder::onHeightChanged
                                ),
                                "android"
                            )
                        }

                        with(webView.settings) {
                            setSupportZoom(true)
                            builtInZoomControls = true
                            displayZoomControls = false
                        }
                        webView.setOnTouchListener(
                            WebViewTouchListener(
                                webView,
                                this@DescriptionWebViewItemViewHolder
                            )
                        )
                        webViewInitialized = true
                    }

                    // The item's id serves both as the URL and as the input for the request
                    // headers.
                    webView.loadUrl(id, webView.context.buildRequestHeaders(id))
                    // The product detail shows "more" as its own DescriptionMoreItem row.
                }
                executePendingBindings()
            }
        }
    }

    // Resizes the web view to the content height reported by the page.
    private fun onHeightChanged(height: Float) {
        // Density is read on the first height report and cached, as it is fixed for the holder's
        // view.
        if (density == 0f) {
            density = itemView.resources.displayMetrics.density
        }
        // Page height is in CSS pixels, for example 500 at density 2.75 gives 1375 physical
        // pixels.
        val newHeight = (height * density).toInt()
        // An unchanged height would only cause another layout pass, so it is ignored.
        if (newHeight != contentHeight) {
            contentHeight = newHeight
            setWebViewHeight(newHeight)
        }
    }

    fun setWebViewHeight(height: Int) {
        (binding as WebContentBinding?)?.let {
            it.webView?.run {
                // A view without layout params cannot be resized, so this fails loudly instead of
                // silently ignoring the height.
                val params = layoutParams ?: throw NullPointerException(
                    "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                )
                val adjustedHeight = height
                params.height = adjustedHeight
                this.layoutParams = params
            }
        }
    }
}
