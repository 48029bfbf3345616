/*
 * Supplies Android strings to the follow-coupon text builders and maps artist page result codes to
 * toast messages.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.main.view

import android.content.Context
import android.text.SpannedString
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider

/**
 * The two formatting methods hand this provider to the shared FollowCouponText helpers, with their
 * arguments reordered to the helpers' parameter order.
 */
class ArtistMainStringProvider(override val context: Context) : IFollowCouponStringProvider {
    override fun formatCondition(
        minAmount: Float,
        discount: Float,
        isSeller: Boolean
    ): String = IFollowCouponStringProvider.FollowCouponText.createConditionText(
        this,
        isSeller,
        minAmount,
        discount
    )

    override fun getString(id: Int): String = context.getString(id)

    override fun createDiscountText(amount: Float, isDiscountRate: Boolean): SpannedString =
        IFollowCouponStringProvider.FollowCouponText.createDiscountText(this, isDiscountRate, amount)

    /**
     * The when is an expression with no else, so adding a Code constant fails to compile until it
     * gets a string here; SUCCESS_DOWNLOAD_COUPON, for example, yields the coupon_to_pay_success
     * text.
     */
    fun getCodeMessage(code: Code) =
        getString(
            when (code) {
                Code.FOLLOWED_ARTIST -> R.string.toast_followed_artist
                Code.UNFOLLOWED_ARTIST -> R.string.toast_unfollowed_artist
                Code.VACATION_DEFAULT_MSG -> R.string.id_094_vacationMsg
                Code.SUCCESS_DOWNLOAD_COUPON -> R.string.coupon_to_pay_success
            }
        )

    enum class Code {
        FOLLOWED_ARTIST,
        UNFOLLOWED_ARTIST,
        VACATION_DEFAULT_MSG,
        SUCCESS_DOWNLOAD_COUPON
    }
}
