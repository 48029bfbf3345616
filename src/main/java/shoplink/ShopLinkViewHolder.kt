package shoplink

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holds the category home's shop link row (layout_category_home_shop_link); binding applies the
 * row's pending bindings.
 */
class ShopLinkViewHolder(view: View) : BaseViewHolder(view)
