/*
 * Builds the row view holders for the sent-gift detail list. onCreateViewHolder turns the incoming
 * view type back into a PrilaRenListViewType and inflates one fixed layout into one holder class
 * for each type. Everything else about the list comes from the SortedListAdapter base, whose view
 * types must be the matching ordinals.
 */
package app.prilaren

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compose3.ComposeViewHolder
import app.gift3.GiftReceiptViewHolder
import app.prilaren.holder.CancelProductViewHolder
import app.prilaren.holder.GiftInfoViewHolder
import giftlist.GiftListViewHolder
import textitem.StyledItemViewHolder
import gifttext.TextItemViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType

class PrilaRenViewHolderFactory : SortedListAdapter<PrilaRenListViewType, ViewTypedItem<PrilaRenListViewType>>() {

    /**
     * The when below has no else branch, so adding an entry to PrilaRenListViewType does not
     * compile until a holder and a layout are chosen for it here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType is the enum ordinal, so the adapter's getItemViewType must return
        // PrilaRenListViewType ordinals. Any other value throws IndexOutOfBoundsException.
        return when (PrilaRenListViewType.entries[viewType]) {
            PrilaRenListViewType.ORDER_LIST -> ComposeViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_order_list))
            PrilaRenListViewType.GIFT_INFO -> GiftInfoViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_gift_info))
            PrilaRenListViewType.PRICE -> StyledItemViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_price))
            PrilaRenListViewType.TITLE -> GiftListViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_price_title))
            PrilaRenListViewType.CANCEL_PRODUCT -> CancelProductViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_cancel_product))
            PrilaRenListViewType.POLICY -> TextItemViewHolder(parent.inflateView(R.layout.layout_sent_gift_detail_policy))
            PrilaRenListViewType.RECEIPT_BUTTON -> GiftReceiptViewHolder(parent.inflateView(R.layout.item_gift_receipt_button))
        }
    }
}
