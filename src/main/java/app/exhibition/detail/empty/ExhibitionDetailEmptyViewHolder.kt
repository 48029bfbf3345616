package app.exhibition.detail.empty

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The placeholder row shown instead of products when a filter or a load returns none
 * (EXHIBITION_DETAIL_EMPTY). Its views are static, so binding only applies the layout's pending
 * bindings (BaseViewHolder.onBind).
 */
class ExhibitionDetailEmptyViewHolder(view: View) : BaseViewHolder(view)
