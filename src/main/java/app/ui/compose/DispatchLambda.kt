package app.ui.compose

import app.coupon2.Composer
import com.kakao.sdk.user.model.User
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kakao.share.KakaoLoginHelper
import theme.AppColors
import app.ui.lambda.DralaZaSection
import androidx.compose.runtime.internal.composableLambda
import section.SectionLambda
import theme.AppTheme

// Shared two-argument lambda; `kind` selects the body.
class DispatchLambda(
    val kind: Int,
    val content: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored; only kind and content are kept.
     */
    constructor(unused: Int, kind: Int, content: Any?) : this(kind, content)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0 (GiftDetailContent's compiler-generated restart lambda): not handled; nothing constructs DispatchLambda(0, ..).
        // Kind 1 (a product section's content): not handled; nothing constructs DispatchLambda(1, ..).
        2 -> {
            val state = content as DralaZaSection
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                AppTheme(null, composableLambda(composer, -385492887, true, SectionLambda(1, state)), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Kind 3 (a listing state's entry list): not handled; nothing constructs DispatchLambda(3, ..).
        // Kind 4 (compose runtime's own composition value-observer lambda): not handled.
        5 -> {
            val colors = content as AppColors
            val composer = p1 as Composer
            // The replace group brackets the read so the call keeps a stable slot in composition;
            // the returned style is the result of this kind.
            composer.startReplaceGroup(-1700526110)
            val style = colors.textStyle
            composer.endReplaceGroup()
            style
        }
        // Kind 6 (ReviewWriteContent's compiler-generated restart lambda): not handled; nothing constructs DispatchLambda(6, ..).
        // Kind 7 (ReceivedGiftDetailActivity's themed content): not handled; nothing constructs DispatchLambda(7, ..).
        // Kind 8 (a top bar's icon button): not handled; its one construction is in app.coupon.compose.ComposableLambda kind 5, a class nothing constructs.
        9 -> {
            val helper = content as KakaoLoginHelper
            val user = p1 as User?
            val error = p2 as Throwable?
            if (error != null) {
                helper.handleError(error)
            } else if (user != null) {
                // Result is optional; when it is null a success is silently dropped.
                helper.result?.invoke(SnsManager.State.SUCCESS, user)
            } else {
                helper.handleError(Exception("kakao user is null"))
            }
            Unit
        }
        // Kind 10 (PaymentInfoContent's compiler-generated restart lambda): not handled; nothing constructs DispatchLambda(10, ..).
        // Nothing constructs another kind.
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
