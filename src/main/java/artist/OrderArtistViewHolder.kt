package artist

import android.view.View
import app.home.realtime.BaseViewHolder
import orderartist.OrderArtistItem

/**
 * The checkout list's artist header row (ORDER_ARTIST, layout_checkout_order_artist, an orderartist.OrderArtistItem). Its
 * layout is plain (no binding class maps it), so the row shows its layout as inflated.
 */
class OrderArtistViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as OrderArtistItem?
    }
}
