/*
 * A WebViewClient that keeps the default handling for load, HTTP and SSL errors by calling super.
 * It then wraps each error's detail as the message of a new Throwable: the error code, the HTTP
 * status code, or the SslError's string form.
 */
package app.model

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class WebErrorLogger: WebViewClient() {
    override fun onReceivedError(
        view: WebView?, request: android.webkit.WebResourceRequest?, error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // A null error gives the message "null", since toString() on a null Int? returns that
        // string.
        val t = Throwable(error?.errorCode.toString(), null)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: android.webkit.WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        val t = Throwable(errorResponse?.statusCode.toString(), null)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // super keeps WebViewClient's default SSL behavior, which cancels the load.
        super.onReceivedSslError(view, handler, error)

        val t = Throwable(error.toString(), null)
    }
}
