package app.exhibition.detail.loading

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The loading footer shown while the next page of products is fetched
 * (EXHIBITION_DETAIL_LOAD_MORE). Its views are static, so binding only applies the layout's pending
 * bindings (BaseViewHolder.onBind).
 */
class ExhibitionDetailViewHolder2(view: View) : BaseViewHolder(view)
