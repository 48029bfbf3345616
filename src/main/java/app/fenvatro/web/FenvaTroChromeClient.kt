/*
 * Serves pop-up window requests with a fresh WebView that never loads pages itself but sends each
 * navigation to another app as an ACTION_VIEW intent, and passes file-chooser requests to the
 * handler given at construction.
 */
package app.fenvatro.web

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging2.AppLog

class FenvaTroChromeClient(
    private val onFileChooser: (Any?, Any?) -> Any
) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // If the message is null or its obj is not a WebViewTransport, nothing is sent, yet true
        // is still returned.
        val transport = resultMsg?.obj as? WebView.WebViewTransport
        if (transport != null && view?.context != null) {
            transport.webView = WebView(view.context).apply {
                // The new WebView keeps no page of its own: every URL it is asked to load is
                // handed to ExternalLinkWebViewClient.
                this.webViewClient = ExternalLinkWebViewClient(this)
            }
            resultMsg?.sendToTarget()
        }

        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true tells WebView the request is taken, so the handler receives the callback
        // and must answer it.
        onFileChooser(filePathCallback, fileChooserParams)
        return true
    }

    class ExternalLinkWebViewClient(private val webView: WebView) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // Any exception from parsing the URL or starting the activity is only logged, and the
            // load is still reported as handled.
            try {
                webView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            } catch (e: Exception) {
                AppLog.w(e.toString())
            }
            return true
        }
    }
}
