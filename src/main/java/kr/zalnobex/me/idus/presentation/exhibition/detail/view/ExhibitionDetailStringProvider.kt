/*
 * Supplies this screen's localized strings from the context's resources. getEmptyMessage maps each
 * empty-state Code to a string resource. The follow and coupon methods of
 * IFollowCouponStringProvider look up resources or pass this provider to the FollowCouponText
 * helpers, which read their strings back through it.
 */
package kr.zalnobex.me.idus.presentation.exhibition.detail.view

import android.content.Context
import android.text.SpannedString
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.R
import title.TitleProvider

class ExhibitionDetailStringProvider(override val context: Context) : TitleProvider, IFollowCouponStringProvider {
    /**
     * The when covers every Code without an else branch, so adding a constant to Code requires a
     * new branch here.
     */
    fun getEmptyMessage(code: Code): String {
        return when (code) {
            Code.EMPTY -> getString(R.string.idCl_Search_NoResult)
            Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty_2)
            Code.EMPTY_BY_KEYWORD -> getString(R.string.product_list_keyword_empty)
            Code.EMPTY_RESET -> getString(R.string.id_031_reload)
            Code.EMPTY_FILTER_RESET -> getString(R.string.product_list_filter_empty_button_init)
        }
    }

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getCodeLabel(code: IFollowCouponStringProvider.Code): String =
        when (code) {
            IFollowCouponStringProvider.Code.ADD_FOLLOW -> context.getString(R.string.toast_followed_artist)
            IFollowCouponStringProvider.Code.REMOVE_FOLLOW -> context.getString(R.string.toast_unfollowed_artist)
        }

    /**
     * The helper takes isCoupon before the two prices, so the arguments are passed in a different
     * order.
     */
    override fun formatCondition(minimumOrderPrice: Float, minimumPrice: Float, isCoupon: Boolean): String =
        IFollowCouponStringProvider.FollowCouponText.createConditionText(this, isCoupon, minimumOrderPrice, minimumPrice)

    /**
     * percent is passed before price in this call.
     */
    override fun createDiscountText(price: Float, percent: Boolean): SpannedString =
        IFollowCouponStringProvider.FollowCouponText.buildDiscountText(this, percent, price)

    enum class Code {
        EMPTY,
        EMPTY_BY_FILTER,
        EMPTY_BY_KEYWORD,
        EMPTY_FILTER_RESET,
        EMPTY_RESET
    }
}
