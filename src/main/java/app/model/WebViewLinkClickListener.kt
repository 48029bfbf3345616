/*
 * When clicked, opens WebViewActivity with the given title and url as the "title" and "url"
 * extras. It starts from the stored view's context, not from the clicked view's context.
 */
package app.model

import android.content.Intent
import android.view.View
import kr.zalnobex.me.idus.presentation.webview.view.WebViewActivity

class WebViewLinkClickListener(private val title: String, private val url: String, private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.context.startActivity(
            Intent(view.context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            }
        )
    }
}
