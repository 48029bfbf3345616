/*
 * Turns a share validation result into a two-argument callback. A non-null result is passed
 * through KakaoTalkShareIntentClient.a and the returned value is delivered, while a null result
 * forwards the incoming error instead.
 */
package app.share3

import app.misc.ApiErrorHandler
import android.content.Context
import com.kakao.sdk.share.KakaoTalkShareIntentClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.model.ValidationResult

class KakaoShareResultCallback(
    private val callback: (Any?, Throwable?) -> Unit,
    private val shareClient: ShareClient,
    private val context: Context
) : ApiErrorHandler<ValidationResult>(18) {

    override fun notifyResult(result: ValidationResult?, e: Throwable?) {
        if (result != null) {
            try {
                callback.invoke(KakaoTalkShareIntentClient.a(shareClient.b, context, result), null)
            } catch (e: Throwable) {
                callback.invoke(null, e)
            }
        } else {
            callback.invoke(null, e)
        }
    }
}
