/*
 * Binds a FlowTagModel into a flow layout of keyword tags and reports the unit once it is seen.
 * bindItem rebuilds the tag views only when a different model arrives, inflating one
 * ItemStateBinding per keyword. onViewBound passes a BottomGap for the model's index to the
 * model's click handler once isMostlyVisible reports the item as visible.
 */
package search

import android.view.LayoutInflater
import android.view.View
import app.binding2.FlowTagBinding
import app.binding2.ItemStateBinding
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import ui.home.items.SpacingItem.BottomGap

class RecommendKeywordViewHolder(itemView: View) : BaseViewHolder(itemView), ViewBindListener {

    override fun onViewBound(boundView: View) {
        val bound = itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())
        if (!bound) return
        val model = (binding as FlowTagBinding?)?.viewModel ?: return
        model.clickHandler.onEntityRemoved(BottomGap(model.index))
    }

    override fun bindItem(position: Int, item: Any?) {
        val model = item as FlowTagModel?
        val layoutBinding = binding as FlowTagBinding? ?: return
        // FlowTagModel uses reference equality, so rebuilding is skipped only when the same
        // instance is bound again.
        if (layoutBinding.viewModel == model) return

        layoutBinding.viewModel = model
        layoutBinding.flowLayout.removeAllViews()
        model!!.recommendKeywords.map {
            val itemBinding = ItemStateBinding.inflate(LayoutInflater.from(layoutBinding.flowLayout.context))
            itemBinding.setState(it)
            itemBinding.executePendingBindings()
            val tagView = itemBinding.root
            layoutBinding.flowLayout.addView(tagView)
        }
        layoutBinding.executePendingBindings()
    }
}
