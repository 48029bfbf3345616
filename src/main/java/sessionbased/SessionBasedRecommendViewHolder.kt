package sessionbased

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The session based recommend (SESSION_BASED_RECOMMEND, item_session_based_recommend) row of the home recommend list
 * (kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListAdapter). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated; BaseViewHolder's bind
 * applies the binding when a layout has one.
 */
class SessionBasedRecommendViewHolder(view: View) : BaseViewHolder(view)
