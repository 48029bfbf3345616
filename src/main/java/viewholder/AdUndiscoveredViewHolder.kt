/*
 * Binds a RecommendItemViewModel to a ComposeListBinding4. When a different model arrives, it
 * detaches the previous model's impression tracker and sets the new model. It then renders the
 * optional banner in the ComposeView and installs the adapter and spacing decoration once. Last,
 * it attaches the new model's tracker to the list. Rebinding the same model skips all of this and
 * only runs pending bindings.
 */
package viewholder

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeListBinding4
import app.header.UnitHeader
import app.category.shortcut.BaseViewHolder
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import home.recommend.group.RecommendGroupAdapter
import kr.zalnobex.me.idus.R

class AdUndiscoveredViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * There is one adapter per holder, reused across binds. It is installed only when the
     * RecyclerView has no adapter yet.
     */
    private val adapter = RecommendGroupAdapter(R.layout.layout_home_recommend_ad_undiscovered_item)

    override fun bind(position: Int, data: Any) {
        val viewModel = data as RecommendItemViewModel
        // Returns without binding when the holder's binding is null.
        val binding = binding as ComposeListBinding4? ?: return
        val recyclerView = binding.recyclerView

        if (binding.viewModel != viewModel) {
            // Clearing the old tracker's recyclerView means the previous model no longer refers to
            // this recycled list.
            binding.viewModel?.let {
                it.tracker.detach()
                it.tracker.recyclerView = null
            }
            binding.setViewModel(viewModel)

            viewModel.banner?.let { banner ->
                binding.composeView.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        UnitHeader(viewModel = banner)
                    }
                }
            }

            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            // The count check stops repeated binds from stacking extra spacing decorations.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        DimensionUtils.dpToPx(recyclerView.context, 8),
                        DimensionUtils.dpToPx(recyclerView.context, 16),
                        DimensionUtils.dpToPx(recyclerView.context, 12)
                    )
                )
            }

            // The tracker is attached last, after the adapter and decoration are in place.
            viewModel.tracker.attach(recyclerView, null)
        }

        binding.executePendingBindings()
    }
}
