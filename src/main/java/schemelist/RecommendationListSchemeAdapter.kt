package schemelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeType
import recommendation.badge.RecommendationBadgeViewHolder

/**
 * The recommendation scheme grid: product cards (RecommendationBadgeItemViewModel, bound by RecommendationBadgeViewHolder)
 * and the trailing load-more row. [submitList] takes the list the view model posts with ViewState.ItemsState; the
 * adapter keeps its own copy, since the view model goes on appending to its list.
 */
class RecommendationListSchemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = (items[position] as ViewTypedItem<*>).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (RecommendationListSchemeType.values()[viewType]) {
            RecommendationListSchemeType.RECOMMENDATION_PRODUCT ->
                RecommendationBadgeViewHolder(parent.inflateView(R.layout.layout_list_card_2))
            RecommendationListSchemeType.LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(R.layout.layout_load_more))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, items[position])
    }
}
