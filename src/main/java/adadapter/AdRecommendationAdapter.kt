package adadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.recommendation.badge.BadgeListViewHolder
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.recommendation.ad.item.WeldaTroListViewType
import loadmore.LoadMoreItem

/**
 * The ad recommendation grid: product cards (ProductItemViewModel, bound by BadgeListViewHolder) and, while another
 * page exists, the view model's trailing load-more row. [submitList] takes the list the view model sends with
 * ShopSectionList; the adapter keeps its own copy, since the view model goes on mutating its list.
 */
class AdRecommendationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is LoadMoreItem -> WeldaTroListViewType.LOAD_MORE.ordinal
        else -> (item as ViewTypedItem<*>).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (WeldaTroListViewType.values()[viewType]) {
            WeldaTroListViewType.PRODUCT -> BadgeListViewHolder(parent.inflateView(R.layout.layout_list_card_2))
            WeldaTroListViewType.LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(R.layout.layout_load_more))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, items[position])
    }
}
