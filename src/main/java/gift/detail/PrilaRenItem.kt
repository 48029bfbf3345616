package gift.detail

import app.ui.list2.ViewTypedItem
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType

/**
 * Marker type tying sent-gift detail rows to PrilaRenListViewType.
 */
interface PrilaRenItem : ViewTypedItem<PrilaRenListViewType> {

    /**
     * One cancelled gift of a sent gift's detail (PrilaRenListViewType.CANCEL_PRODUCT), as the
     * detail's view model builds it from the response's cancel_gift_list: the gift's badge, product
     * name, artist name, price and image. [hasTopSpacing] is set on every cancelled gift but the
     * first (the view model's top-spacing rule for the price blocks).
     */
    class CancelGiftItem(
        val badge: TextBadge?,
        val title: String,
        val description: String,
        val price: String,
        val imageUrl: String,
        val hasTopSpacing: Boolean
    ) : PrilaRenItem {
        override val viewType: Int
            get() = PrilaRenListViewType.CANCEL_PRODUCT.ordinal
    }

    companion object {
        /**
         * A cancelled gift row (CANCEL_PRODUCT) with its data, as the sent gift detail's view model
         * builds it; [hasTopSpacing] is set on every row but the first.
         */
        operator fun invoke(
            badge: TextBadge?,
            title: String,
            description: String,
            price: String,
            imageUrl: String,
            hasTopSpacing: Boolean
        ): PrilaRenItem = CancelGiftItem(badge, title, description, price, imageUrl, hasTopSpacing)
    }
}
