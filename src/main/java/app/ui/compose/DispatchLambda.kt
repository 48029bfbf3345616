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
        // Dropped: kind 0 was GiftDetailContent's compiler-generated restart lambda (GiftDetailContent and holder.ComposeDataHolder exist in no version); nothing constructs DispatchLambda(0, ..).
        // Dropped: kind 1 drew a product section through section.SectionContent, which exists in no version; nothing constructs DispatchLambda(1, ..).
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
        // Dropped: kind 3 listed a ListingState through EntryList/ActionLambda, which exist in no version; nothing constructs DispatchLambda(3, ..).
        // Dropped: kind 4 was compose runtime's own composition value-observer lambda (tracked values, recompose scopes, remember releases).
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
        // Dropped: kind 6 was ReviewWriteContent's compiler-generated restart lambda (the review.write.compose package exists in no version); nothing constructs DispatchLambda(6, ..).
        // Dropped: kind 7 was ReceivedGiftDetailActivity's themed content (ActivityContentLambda, its REQUEST_CODE and the wrap helpers exist in no version); nothing constructs DispatchLambda(7, ..).
        // Dropped: kind 8 was a top bar's icon button (IconButtons/IconContents exist in no version); its one construction is in app.coupon.compose.ComposableLambda kind 5, a class nothing constructs.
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
        // Dropped: kind 10 was PaymentInfoContent's compiler-generated restart lambda; nothing constructs DispatchLambda(10, ..).
        // The else branch read a label.LabelItem (in no version); nothing constructs another kind.
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
