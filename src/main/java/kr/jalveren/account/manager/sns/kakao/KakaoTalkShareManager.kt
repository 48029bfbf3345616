/*
 * Shares a Kakao message template through the KakaoTalk app when the app can share, and otherwise
 * through a web sharer URL opened in a Custom Tab. share sends a custom template by id with
 * optional string arguments. shareTemplate sends a TextTemplate serialized with Gson. shareSimple
 * is share with empty callbacks. Each failure path logs the error, calls failure and then shows a
 * toast. The app path calls neither callback when the SDK returns neither a result nor an error.
 */
package kr.jalveren.account.manager.sns.kakao

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.google.gson.JsonObject
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.TextTemplate
import kr.zalnobex.me.idus.R
import pe.GsonHolder
import extensions.orDefault
import app.logging2.AppLog as ErrorLogger

class KakaoTalkShareManager(private val context: Context) {

    /**
     * shareCustom
     * @param templateId Kakao 개발자센터에서 발급 받을 수 있습니다.
     */
    fun share(
        templateId:Long,
        templateArgs:Map<String, String>?,
        failure: () -> Unit,
        success: () -> Unit,
    ) {
        // Inside apply, the availability check and shareCustom are members of
        // ShareClient.instance.
        ShareClient.instance.apply {
            // 카카오톡 설치여부 확인
            if (isKakaoTalkSharingAvailable(context)) {
                // 카카오톡으로 카카오톡 공유 가능
                shareCustom(context, templateId, templateArgs) { sharingResult, error ->
                    if (error != null) {
                        // 공유 실패
                        ErrorLogger.logException(error)
                        // failure runs before the toast; when the error has no message, the toast
                        // uses the generic app failure string.
                        failure()
                        showToast(error.message.orDefault(context.getString(R.string.idEr_App_Failure)))
                    } else if (sharingResult != null) {
                        // The SDK only returns an intent, and this line starts it with the stored
                        // context; success follows once startActivity returns.
                        context.startActivity(sharingResult.intent)
                        success()
                        ErrorLogger.log("${sharingResult.c()}")
                        ErrorLogger.log("${sharingResult.a()}")
                    }
                }
            } else {
                // 카카오톡 미설치
                WebSharerClient.instance.apply {
                    val sharerUrl: Uri
                    // 서버 공유 인자에 custom validation 파라미터 추가
                    val jsonObject = JsonObject().apply {
                        // The arguments are nested in their own object, and the template_args key
                        // is added only when the map is non-null. For example, templateId 123 with
                        // {"name":"A"} gives template_id 123 and template_args {"name":"A"}.
                        val argsJsonObject = JsonObject()
                        addProperty("template_id", templateId)

                        // Serialize the templateArgs map to JsonObject
                        if (templateArgs != null) {
                            // Every value is added as a JSON string, so the receiver sees strings
                            // even for numeric-looking values.
                            for ((key, value) in templateArgs) {
                                argsJsonObject.addProperty(key, value)
                            }
                            add("template_args", argsJsonObject)
                        }
                        addProperty("", "4.0")
                    }

                    // The JSON object is serialized to a single query parameter value, and
                    // Uri.Builder percent-encodes it.
                    sharerUrl = a(null)
                        .appendQueryParameter("validation_action", "custom")
                        .appendQueryParameter("validation_params", jsonObject.toString())
                        .build()
                    // launchUrl throws when no app can open the URL. That case calls failure and
                    // shows the browser-not-found toast, and success runs only after a launch
                    // returns.
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().enableUrlBarHiding().setShowTitle(true).build()
                        customTabsIntent.launchUrl(context, sharerUrl)
                        success()
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                        failure()
                        showToast(context.getString(R.string.not_found_browser))
                    }
                }
            }
        }
    }

    /**
     * Because the callbacks are empty, callers learn of failures only through the toast and the
     * log.
     */
    fun shareSimple(
        templateId:Long,
        templateArgs:HashMap<String, String>?,
    ) = share(
            templateId = templateId,
            templateArgs = templateArgs,
            failure = { },
            success = { }
    )

    /**
     * shareTemplate
     *
     * @param template 공유할 TextTemplate
     */
    fun shareTemplate(
        template:TextTemplate,
        failure: () -> Unit,
        success: () -> Unit,
    ) {
        // Follows the same app-or-web decision as share, but sends a full template object instead
        // of a template id.
        ShareClient.instance.apply {
            if (isKakaoTalkSharingAvailable(context)) {
                // 카카오톡으로 카카오톡 공유 가능
                shareDefault(context, template) { sharingResult, error ->
                    if (error != null) {
                        // 공유 실패
                        ErrorLogger.logException(error)
                        failure()
                        showToast(error.message.orDefault(context.getString(R.string.idEr_App_Failure)))
                    } else if (sharingResult != null) {
                        context.startActivity(sharingResult.intent)
                        success()
                        ErrorLogger.log("${sharingResult.c()}")
                        ErrorLogger.log("${sharingResult.a()}")
                    }
                }
            } else {
                // 카카오톡 미설치
                WebSharerClient.instance.apply {
                    val sharerUrl: Uri
                    // The web path marks validation as "default" and embeds the template as a Gson
                    // tree, so its JSON field names come from GsonHolder.gson's serialization of
                    // TextTemplate.
                    sharerUrl = a(null)
                        .appendQueryParameter("validation_action", "default")
                        .appendQueryParameter(
                            "validation_params",
                            JsonObject().apply {
                                add(
                                    "template_object",
                                    GsonHolder.gson.toJsonTree(template)
                                )
                                addProperty("", "4.0")
                            }.toString()
                        )
                        .build()
                    // Error handling here matches the web path of share: success runs only after a
                    // launch returns, and any exception calls failure with the browser-not-found
                    // toast.
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder()
                            .enableUrlBarHiding()
                            .setShowTitle(true)
                            .build()
                        customTabsIntent.launchUrl(context, sharerUrl)
                        success()
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                        failure()
                        showToast(context.getString(R.string.not_found_browser))
                    }
                }
            }
        }
    }

    /**
     * Uses the constructor context, the same one used for availability checks and launching.
     */
    private fun showToast(message: String){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
