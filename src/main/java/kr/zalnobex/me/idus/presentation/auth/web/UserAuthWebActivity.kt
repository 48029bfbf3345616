/*
 * Shows a web page in a WebView for a signed-in user, with the URL and title taken from the
 * launching intent. onCreate inflates the layout and closes at once if the session UUID is
 * missing, blank or equal to a fixed literal. Otherwise it resets the WebView, registers the back
 * handler, and loads the URL with app and platform headers plus the user's id and sign-up method.
 * With no user id, it reports CANCELED_RESULT and closes. Back presses go through the WebView
 * history first and close the screen only once there is none.
 */
package kr.zalnobex.me.idus.presentation.auth.web

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding2.WebActionBinding
import app.util3.setupWebViewDefaults
import session.UserSession
import app.model.AppVersionUtils

class UserAuthWebActivity : AppCompatActivity() {
    /**
     * A missing extra becomes an empty string, and that empty string is still passed to loadUrl.
     */
    private val url by lazy {
        intent.getStringExtra(KEY_BUNDLE_URL) ?: ""
    }

    private val pageTitle by lazy {
        intent.getStringExtra(KEY_BUNDLE_PAGE_TITLE) ?: ""
    }

    private lateinit var binding: WebActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebActionBinding.inflate(layoutInflater).apply {
            title.text = this@UserAuthWebActivity.pageTitle
            // The title bar's click goes through the dispatcher, so it reaches backPressedCallback
            // once that callback is registered.
            setClickAction {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        setContentView(binding.root)

        // UUID가 없거나 기본 UUID이면 화면 종료
        val uuid = UserSession.getInstance().userInfo?.uuid
        val isDefaultUuid = try {
            if (uuid != null && "" != uuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        if (isDefaultUuid) {
            finish()
            return
        }

        binding.webView.setupWebViewDefaults(this)
        // Clearing history here means canGoBack only counts pages opened in this screen.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val headers = hashMapOf(
            "I-App" to "android",
            "I-Version" to AppVersionUtils.getVersionName(this)
        ).apply {
            put("X-Idus-Platform", "android")
            // Inside apply, this is the map, so the activity must be named explicitly.
            put("X-Idus-App-Version", AppVersionUtils.getVersionName(this@UserAuthWebActivity))
        }
        val userInfo = UserSession.getInstance().userInfo
        if (userInfo != null && userInfo.userId.isNotEmpty()) {
            headers["I-User-Id"] = userInfo.userId
            headers["I-Login-Type"] = userInfo.signUpMethod.name
            binding.webView.loadUrl(url, headers)
        } else {
            setResult(CANCELED_RESULT)
            finish()
        }

    }

    //뒤로가기 할 수 있는 페이지이면 히스토리로, 아니면 페이지 닫기
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                setResult(CANCELED_RESULT)
                finish()
            }
        }
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val CANCELED_RESULT = 0
        const val KEY_BUNDLE_URL = "URL"
        const val KEY_BUNDLE_PAGE_TITLE = "TITLE"
    }

}
