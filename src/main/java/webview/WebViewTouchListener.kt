package webview

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview.DescriptionWebViewItemViewHolder

/**
 * The touch listener of the product description web view, which sits in the detail list with zoom enabled: a pinch, or
 * any touch while the page is zoomed in past the scale it first showed at ([holder]'s ScalableWebViewClient records both),
 * belongs to the web view, so the list is asked not to take it as a scroll until the gesture ends. The touch itself is
 * always left to the web view (returns false).
 */
class WebViewTouchListener(
    private val webView: WebView,
    private val holder: DescriptionWebViewItemViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val client = holder.webViewClient
        val zoomedIn = client != null && client.initialScale > 0f && client.currentScale > client.initialScale
        val gestureEnded = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        webView.parent?.requestDisallowInterceptTouchEvent(!gestureEnded && (zoomedIn || event.pointerCount > 1))
        return false
    }
}
