package newproduct

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The new-product recommend (NEWPRODUCT_RECOMMEND, item_new_products) row of the home recommend list
 * (kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListAdapter). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated; BaseViewHolder's bind
 * applies the binding when a layout has one.
 */
class NewProductRecommendViewHolder(view: View) : BaseViewHolder(view)
