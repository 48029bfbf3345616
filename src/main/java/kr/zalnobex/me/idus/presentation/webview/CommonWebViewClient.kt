package kr.zalnobex.me.idus.presentation.webview

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the app's web screens: a loading dialog over [activity] is shown while a page
 * loads ([ShowLoadingAction]) and dismissed once the page finished ([DismissLoadingAction]). Both
 * callbacks arrive on the main thread.
 */
open class CommonWebViewClient(val activity: Activity) : WebViewClient() {

    /** The loading dialog on screen, or null when none is shown. */
    var loadingDialog: Dialog? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        ShowLoadingAction(this).invoke()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        DismissLoadingAction(this).invoke()
    }
}
