/*
 * Shows a data-bound screen for a URL and a title passed as the Intent extras "url" and "title",
 * which the companion's build function sets. onCreate hands the URL to the binding, puts the title
 * on the toolbar, makes that toolbar the support action bar and closes the activity from its
 * navigation button.
 */
package kr.jalveren.iduscommon.v2.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityV2WebviewBinding

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityV2WebviewBinding.inflate(layoutInflater).also { binding ->
            binding.lifecycleOwner = this

            // A missing url extra reaches the binding as an empty string.
            intent?.let { binding.setUrl(it.getStringExtra("url").orEmpty()) }

            intent
                .getStringExtra("title")
                .orEmpty()
                .let { title ->
                    binding.toolbar.apply {
                        this.title = title
                        setSupportActionBar(this)
                        setNavigationOnClickListener { finish() }
                    }
                }
            setContentView(binding.root)
        }
    }

    companion object {
        /**
         * Null title or url are still put as extras, and onCreate reads them back as empty
         * strings.
         */
        fun build(context: Context, title: String?, url: String?) =
            Intent(context, WebViewActivity::class.java)
                .apply {
                    putExtra("title", title)
                    putExtra("url", url)
                }
    }
}
