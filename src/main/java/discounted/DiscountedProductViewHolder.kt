package discounted

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The discounted-product (SALE_RECOMMEND, item_discounted_product) row of the home recommend list
 * (kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListAdapter). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated; BaseViewHolder's bind
 * applies the binding when a layout has one.
 */
class DiscountedProductViewHolder(view: View) : BaseViewHolder(view)
