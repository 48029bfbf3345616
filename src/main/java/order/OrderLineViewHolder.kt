package order

import android.view.View
import app.home.realtime.BaseViewHolder
import bottompadding.BottomPaddingItem
import remotedelivery.RemoteDeliveryItem
import shipdate.OrderShipDateItem

/**
 * The checkout list's order lines (checkout.ui.CheckoutAdapter): [type] 2 is the ship date row (ORDER_SHIP_DATE, an
 * OrderShipDateItem), 1 the bottom padding of an order block (ORDER_INFO_BOTTOM_PADDING, a BottomPaddingItem), 0 the
 * remote-area delivery note (REMOTE_DELIVERY, a RemoteDeliveryItem). Their layouts are plain (no binding class maps
 * them), so the rows show their layouts as inflated.
 */
class OrderLineViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            2 -> item as OrderShipDateItem?
            1 -> item as BottomPaddingItem?
            else -> item as RemoteDeliveryItem?
        }
    }
}
