package offerbanner

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The offer banner (TODAY_BANNER, item_offer_banner) row of the home recommend list
 * (kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListAdapter). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated; BaseViewHolder's bind
 * applies the binding when a layout has one.
 */
class OfferViewHolder(view: View) : BaseViewHolder(view)
