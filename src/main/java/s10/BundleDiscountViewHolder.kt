package s10

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder for the bundle discount group row of an artist's product list (layout_artist_home_product_bundle_discount_group_item)
 * in the artist product list adapter; as the list's other rows, the row binds through its layout's data binding only.
 */
class BundleDiscountViewHolder(view: View) : BaseViewHolder(view)
