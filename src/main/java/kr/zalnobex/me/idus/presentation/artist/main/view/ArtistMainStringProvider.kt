/*
 * Supplies the artist page's text by looking up string resources through the given context. It
 * also serves as an IFollowCouponStringProvider. getToastMessage and getCodeMessage map each Code
 * to the same resource, and getCodeLabel reuses the follow and unfollow strings for the
 * follow-coupon codes. Condition and discount text are built by FollowCouponText helpers that
 * receive this provider.
 */
package kr.zalnobex.me.idus.presentation.artist.main.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider

class ArtistMainStringProvider(
    override val context: Context
) : IFollowCouponStringProvider {

    /**
     * Each value maps to exactly one string resource in both getToastMessage and getCodeMessage.
     */
    enum class Code {
        FOLLOWED_ARTIST,
        UNFOLLOWED_ARTIST,
        VACATION_DEFAULT_MSG,
        SUCCESS_DOWNLOAD_COUPON
    }

    /**
     * Colors the first argument with point_color01 and then appends a space and the second
     * argument uncolored. For example, highlight("10%", "off") gives "10% off" with only "10%"
     * colored. An immutable copy is returned.
     */
    fun highlight(color: String, string: String): SpannedString {
        return with(SpannableStringBuilder()) {
            val colorSpan =
                ForegroundColorSpan(context.getColor(R.color.point_color01))
            val spanIndex = length
            append(color)
            // The span starts at the length before the append, so it covers only the first
            // argument.
            setSpan(colorSpan, spanIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" $string")
            SpannedString(this)
        }
    }

    fun getToastMessage(code: Code): String {
        return when (code) {
            Code.FOLLOWED_ARTIST -> context.getString(R.string.toast_followed_artist)
            Code.UNFOLLOWED_ARTIST -> context.getString(R.string.toast_unfollowed_artist)
            Code.VACATION_DEFAULT_MSG -> context.getString(R.string.id_094_vacationMsg)
            Code.SUCCESS_DOWNLOAD_COUPON -> context.getString(R.string.coupon_to_pay_success)
        }
    }

    override fun getCodeLabel(code: IFollowCouponStringProvider.Code): String =
        when (code) {
            IFollowCouponStringProvider.Code.ADD_FOLLOW -> context.getString(R.string.toast_followed_artist)
            IFollowCouponStringProvider.Code.REMOVE_FOLLOW -> context.getString(R.string.toast_unfollowed_artist)
        }

    /**
     * The helper takes isCoupon before the two prices, so the argument order differs from this
     * method's.
     */
    override fun formatCondition(minimumOrderPrice: Float, minimumPrice: Float, isCoupon: Boolean): String =
        IFollowCouponStringProvider.FollowCouponText.createConditionText(this, isCoupon, minimumOrderPrice, minimumPrice)

    override fun createDiscountText(price: Float, percent: Boolean): SpannedString =
        IFollowCouponStringProvider.FollowCouponText.buildDiscountText(this, percent, price)

    fun getCodeMessage(code: Code) =
        getString(
            when (code) {
                Code.FOLLOWED_ARTIST -> R.string.toast_followed_artist
                Code.UNFOLLOWED_ARTIST -> R.string.toast_unfollowed_artist
                Code.VACATION_DEFAULT_MSG -> R.string.id_094_vacationMsg
                Code.SUCCESS_DOWNLOAD_COUPON -> R.string.coupon_to_pay_success
            }
        )

    /**
     * getCodeMessage resolves its resource ids through this method.
     */
    override fun getString(id: Int): String = context.getString(id)
}
