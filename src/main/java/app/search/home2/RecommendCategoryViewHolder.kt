package app.search.home2

import android.view.View
import app.binding2.SpannableListBinding
import app.home.realtime.BaseViewHolder
import app.recommend4.RecommendItemType
import recommend.category.SpannableState

/**
 * Search home unit of recommended categories: the unit title over a list of categories
 * (item_search_recommend_category rows).
 */
class RecommendCategoryViewHolder(view: View) : BaseViewHolder(view) {

    /** Created once per holder and reused across binds. */
    private val categoryAdapter = RecommendItemType(3)

    override fun bind(position: Int, model: Any?) {
        val unit = model as SpannableState
        (binding as? SpannableListBinding)?.run {
            // Binding the same unit again keeps the list and its scroll position.
            if (item != unit) {
                setItem(unit)
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = categoryAdapter
                }
                categoryAdapter.clearItems()
                categoryAdapter.addItems(unit.items)
                executePendingBindings()
            }
        }
    }
}
