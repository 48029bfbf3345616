/*
 * Follows the same flow as KakaoShareResultCallback, but reports to a CouponActions instance. On a
 * non-null result it delivers the value from KakaoTalkShareIntentClient.a, or the exception that
 * call throws.
 */
package app.share3

import app.misc.ApiErrorHandler
import android.content.Context
import app.coupon.CouponActions
import com.kakao.sdk.share.KakaoTalkShareIntentClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.model.ValidationResult

class KakaoShareResultListener(
    private val callback: CouponActions,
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
            // With no result, the incoming error is forwarded, and it may be null.
            callback.invoke(null, e)
        }
    }
}
