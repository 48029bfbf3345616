/*
 * Supplies the talk detail screen's labels from string resources. It also acts as the
 * follow-coupon string provider, forwarding each coupon call to getCouponMessage or to the
 * FollowCouponText helpers with itself as the provider.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.view

import android.content.Context
import android.text.SpannedString
import app.scroll.ContextStringProvider
import kr.zalnobex.me.idus.R
import app.comment.state.StringProviders
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider

class TelriRoStringProvider(
    context: Context
) : ContextStringProvider(context), IFollowCouponStringProvider {

    /**
     * The when covers every Code and has no else branch, so a new Code entry will not compile
     * until it gets a branch here.
     */
    fun getLabel(code: Code) = when (code) {
        Code.SHOW_LINKED_PRODUCT -> getStringRes(R.string.talk_show_linked_product)

        Code.SHOW_LINKED_ARTIST -> getStringRes(R.string.talk_show_linked_artist)

        Code.LINKED_PRODUCT_BOTTOM_SHEET_TITLE -> getStringRes(R.string.linked_product_bottom_sheet_title)

        Code.LINKED_ARTIST_BOTTOM_SHEET_TITLE -> getStringRes(R.string.linked_artist_bottom_sheet_title)
    }

    override fun getCodeLabel(code: IFollowCouponStringProvider.Code): String = getCouponMessage(code)

    /**
     * The arguments are reordered for the helper, which takes isCoupon first.
     */
    override fun formatCondition(minimumOrderPrice: Float, minimumPrice: Float, isCoupon: Boolean): String =
        IFollowCouponStringProvider.FollowCouponText.createConditionText(this, isCoupon, minimumOrderPrice, minimumPrice)

    /**
     * The helper takes percent before price, the reverse of this method's order.
     */
    override fun createDiscountText(price: Float, percent: Boolean): SpannedString =
        IFollowCouponStringProvider.FollowCouponText.buildDiscountText(this, percent, price)

    enum class Code {
        SHOW_LINKED_PRODUCT,
        SHOW_LINKED_ARTIST,
        LINKED_PRODUCT_BOTTOM_SHEET_TITLE,
        LINKED_ARTIST_BOTTOM_SHEET_TITLE
    }
}
