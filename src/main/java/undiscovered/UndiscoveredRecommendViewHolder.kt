package undiscovered

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The undiscovered recommend (UNDISCOVERED_RECOMMEND, item_undiscovered_recommend) row of the home recommend list
 * (kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListAdapter). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated; BaseViewHolder's bind
 * applies the binding when a layout has one.
 */
class UndiscoveredRecommendViewHolder(view: View) : BaseViewHolder(view)
