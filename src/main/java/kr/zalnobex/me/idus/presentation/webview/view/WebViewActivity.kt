/*
 * Shows a toolbar over a data-bound layout that gets its URL from the lowercase "url" extra. The
 * toolbar title comes from the "title" extra. A missing extra becomes an empty string, and the
 * navigation button closes the activity.
 */
package kr.zalnobex.me.idus.presentation.webview.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityV2WebviewBinding

class WebViewActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityV2WebviewBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@WebViewActivity

            // Binding the URL and setting lifecycleOwner before setContentView lets the layout
            // observe the values once it is shown.
            intent?.let { url = it.getStringExtra("url") ?: "" }
            toolbar.title = this@WebViewActivity.intent.getStringExtra("title") ?: ""
            setSupportActionBar(toolbar)

            toolbar.setNavigationOnClickListener { finish() }
            setContentView(root)
        }
    }

    companion object
}
