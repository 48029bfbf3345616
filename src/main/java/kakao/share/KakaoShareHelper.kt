/*
 * Shares a Kakao custom message template, either through the KakaoTalk app or through a web sharer
 * page opened in a Custom Tab. Callers pass a template id, its arguments and optional failure and
 * success callbacks, which both default to doing nothing. shareWithDefaults calls share on the
 * given helper with empty callbacks.
 */
package kakao.share

import android.content.Context
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import app.logging2.AppLog
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import kr.zalnobex.me.idus.R

class KakaoShareHelper(val context: Context) {

    fun share(
        templateId: Long,
        templateArgs: Map<String, String>?,
        onFailure: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            // On the app path, an error calls onFailure. A result has its intent started before
            // onSuccess runs. If both the error and the result are null, no callback runs.
            ShareClient.instance.shareCustom(context, templateId, templateArgs) { sharingResult, error ->
                if (error != null) {
                    onFailure()
                } else if (sharingResult != null) {
                    context.startActivity(sharingResult.intent)
                    onSuccess()
                }
            }
        } else {
            val sharerUrl = WebSharerClient.instance.makeCustomUrl(
                templateId, templateArgs
            )
            // If the Custom Tab cannot be launched, for example because no browser is present, the
            // exception is logged, onFailure runs and a toast is shown.
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setUrlBarHidingEnabled(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(context, sharerUrl)
                onSuccess()
            } catch (e: Exception) {
                AppLog.logError(e)
                onFailure()
                Toast.makeText(context, context.getString(R.string.not_found_browser), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {

        fun shareWithDefaults(
            helper: KakaoShareHelper,
            templateId: Long,
            templateArgs: HashMap<String, String>?
        ) {
            helper.share(
                templateId = templateId,
                templateArgs = templateArgs,
                onFailure = {},
                onSuccess = {}
            )
        }
    }
}
