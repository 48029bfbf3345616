package webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client of the chat WebView: a file input on the page hands its callback and chooser
 * params to [onShowFileChooser], which answers the callback once a file is picked (or cancelled).
 */
class ChannelTalkChromeClient(
    private val onShowFileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        onShowFileChooser.invoke(filePathCallback, fileChooserParams)
        return true
    }
}
