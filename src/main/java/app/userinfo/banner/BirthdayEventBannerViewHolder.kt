package app.userinfo.banner

import android.view.View
import app.binding2.CardBinding3
import app.home.realtime.BaseViewHolder
import app.product.viewholder.ProductItem2

/**
 * The user info list's BIRTHDAY_EVENT_BANNER row (its item is a ProductItem2, see
 * DateFormatter.toUserInfoViewType), bound through the generated CardBinding3's `card`.
 */
class BirthdayEventBannerViewHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException if item is of another type; a missing binding is skipped.
     */
    override fun bind(position: Int, item: Any) {
        (binding as CardBinding3?)?.setCard(item as ProductItem2)
    }
}
