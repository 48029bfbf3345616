/*
 * Lets page JavaScript close the hosting activity, posting finish to the UI thread because bridge
 * calls arrive off it.
 */
package app.fenvatro.web

import android.webkit.JavascriptInterface
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity

class FenvaTroJsInterface(val activity: FenvaTroActivity) {

    @JavascriptInterface
    fun closeFenvaTroWebview() {
        activity.runOnUiThread {
            activity.finish()
        }
    }
}
