/*
 * Shows a web page in a WebView for a signed-in user, taking the target address and the screen
 * title from the launching intent's "URL" and "TITLE" extras. onCreate inflates the layout and
 * then checks the session. With no uuid or the fixed uuid, it finishes with result -5555.
 * Otherwise it sets up the WebView, registers the back callback and loads the URL with app and
 * user headers. Back presses walk back through the WebView history first and finish with
 * RESULT_CANCELED once there is none, while the toolbar back button cancels at once.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.web

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import pk.WebViewHelper
import qm.AppVersionReader
import so.ActivityWebviewBinding
import tj.UserSession

class UserAuthWebActivity : AppCompatActivity() {
    /**
     * This is read lazily on first use, and missing extras or a missing key give an empty string.
     */
    private val url: String by lazy {
        this.intent.extras?.getString("URL") ?: ""
    }

    private val title: String by lazy {
        this.intent.extras?.getString("TITLE") ?: ""
    }

    lateinit var binding: ActivityWebviewBinding

    /**
     * The callback is enabled from creation but is only registered in onCreate after the session
     * check passes, so an activity that finishes early never receives it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater).apply {
            setTitle(this@UserAuthWebActivity.title)
            onBackButtonClicked {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        setContentView(binding.root)
        val userInfo = UserSession.getInstance().userInfo
        val uuid = userInfo?.uuid

        // Anonymous (not logged in) users are sent back with a dedicated result code
        if (uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
            try {
                setResult(-5555)
                finish()
            } catch (e: Exception) {
            }
        } else {
            binding.webview.let {
                WebViewHelper.setup(this, it, null)
                binding.webview.clearHistory()
                binding.webview.clearCache(true)
                onBackPressedDispatcher.addCallback(this, backCallback)
                val header = hashMapOf<String, String>(
                    Pair("I-App", "android"),
                    Pair("I-Version", AppVersionReader.read(this))
                )
                WebViewHelper.addHeaders(this, header)

                val userInfo = UserSession.getInstance().userInfo
                // Loading needs a non-empty userId. The two user headers go into the same map only
                // in this branch, before loadUrl, so a session without a userId cancels instead of
                // loading.
                if (userInfo != null && userInfo.userId.isNotEmpty()) {
                    header["I-User-Id"] = userInfo.userId
                    header["I-Login-Type"] = userInfo.signUpMethod.name
                    binding.webview.loadUrl(url, header)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }
}
