/*
 * Lists AdUndiscoveredRecommendItem rows from one layout resource and creates each holder as a
 * default-type RecommendGroupViewHolder.
 */
package home.recommend.group

import android.view.View
import androidx.databinding.n_2
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class RecommendGroupAdapter(resId: Int) :
    SimpleListAdapter<AdUndiscoveredRecommendItem>(resId) {
    /**
     * The holder is typed on Any, so this cast is unchecked; only the TYPE_DEFAULT branch of its
     * bind is reached through this adapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): BindingViewHolder<AdUndiscoveredRecommendItem, n_2> {
        return RecommendGroupViewHolder(
            type = RecommendGroupViewHolder.TYPE_DEFAULT,
            view = view
        ) as BindingViewHolder<AdUndiscoveredRecommendItem, n_2>
    }
}
