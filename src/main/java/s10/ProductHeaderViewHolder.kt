package s10

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder for the header row of an artist's product list (layout_artist_home_product_header_item) in the artist product list adapter; the row binds through its layout's data binding only.
 */
class ProductHeaderViewHolder(view: View) : BaseViewHolder(view)
