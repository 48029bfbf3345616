package viewcache

import android.view.View
import androidx.databinding.ViewDataBinding
import app.review.list2.DynamicViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R

/**
 * The gift recommendation list's price filter boxes (GiftRecommendActivity builds it as ViewItemCache(2) for its
 * header section and fills it from GiftListState.Header): each row is a selectablebox.SelectableBoxViewModel (the
 * boxes CallbackDispatcher kind 21 builds from the PRICE filter section), shown by DynamicViewHolder's option type
 * over the generated SelectableBoxBinding, whose tap posts GiftListAction.Select. [kind] is the list kind its caller
 * gives; the boxes have the one layout.
 */
class ViewItemCache(val kind: Int) : SimpleListAdapter<Any>(R.layout.layout_gift_recommend_price_filter_item) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        DynamicViewHolder(DynamicViewHolder.TYPE_OPTION, itemView)
}
