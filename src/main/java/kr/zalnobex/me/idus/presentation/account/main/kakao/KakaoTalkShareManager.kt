/*
 * Shares a Kakao message, either from a server template id with arguments or from a TextTemplate
 * built in code. When KakaoTalk sharing is available, the SDK returns an intent that is started to
 * open KakaoTalk. Otherwise a web sharer URL is built and opened in a custom tab. Both paths
 * report through the caller's failure and success lambdas and show a toast on failure.
 * shareQuietly reuses the template-id path with no-op callbacks.
 */
package kr.zalnobex.me.idus.presentation.account.main.kakao

import app.logging2.AppLog as ErrorLogger

import android.content.Context
import android.widget.Toast

import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.TextTemplate

import extensions.orDefault

import kr.zalnobex.me.idus.R

class KakaoTalkShareManager(private val context: Context) {

    fun share(
        templateId: Long,
        args: Map<String, String>?,
        failure: () -> Unit,
        success: () -> Unit
    ) {
        // This check alone chooses between the KakaoTalk app and the web sharer.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            // 카카오톡
            ShareClient.instance.shareCustom(context, templateId, args) { result, error ->
                if (error != null) {
                    ErrorLogger.exception(error)
                    failure.invoke()
                    Toast.makeText(
                        context,
                        error.message.orDefault(context.getString(R.string.idEr_App_Failure)),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (result != null) {
                    // Success is reported only after the share intent has been started. If the SDK
                    // returns neither an error nor a result, neither callback runs.
                    context.startActivity(result.intent)
                    success.invoke()

                    // Template warnings and argument problems are only logged, so the share still
                    // counts as a success.
                    ErrorLogger.debug(result.warningMsg.toString())
                    ErrorLogger.debug(result.argumentMsg.toString())
                }
            }
        } else {
            // 웹 공유
            val uri = WebSharerClient.instance.makeCustomUrl(templateId, args)

            // Any exception from opening the custom tab counts as a failure and is shown as a
            // missing-browser toast.
            try {
                KakaoCustomTabsClient.open(context, uri)
                success.invoke()
            } catch (e: Exception) {
                ErrorLogger.exception(e)
                failure.invoke()
                Toast.makeText(context, context.getString(R.string.not_found_browser), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same flow as the template-id overload, but with shareDefault and makeDefaultUrl for a
     * template built in code.
     */
    fun share(
        template: TextTemplate,
        failure: () -> Unit,
        success: () -> Unit
    ) {
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            // 카카오톡
            ShareClient.instance.shareDefault(context, template) { result, error ->
                if (error != null) {
                    ErrorLogger.exception(error)
                    failure.invoke()
                    Toast.makeText(
                        context,
                        error.message.orDefault(context.getString(R.string.idEr_App_Failure)),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (result != null) {
                    context.startActivity(result.intent)
                    success.invoke()

                    ErrorLogger.debug(result.warningMsg.toString())
                    ErrorLogger.debug(result.argumentMsg.toString())
                }
            }
        } else {
            // 웹 공유
            val uri = WebSharerClient.instance.makeDefaultUrl(template)

            try {
                KakaoCustomTabsClient.open(context, uri)
                success.invoke()
            } catch (e: Exception) {
                ErrorLogger.exception(e)
                failure.invoke()
                Toast.makeText(context, context.getString(R.string.not_found_browser), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only the callbacks are silenced; errors are still logged and failure toasts are still shown.
     */
    fun shareQuietly(templateId: Long, args: HashMap<String, String>?) {
        share(templateId, args, failure = {}, success = {})
    }
}
