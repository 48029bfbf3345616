/*
 * View holder that shows a section model's items in a nested RecyclerView, using an adapter it
 * creates once and keeps. bind acts only when the model differs from the one already bound. It
 * then detaches the old model's impression logger and sets the new model. On first use it installs
 * the adapter and the spacing decoration. Finally it replaces the adapter's items and attaches the
 * new model's logger.
 */
package zalvoro

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerTextBinding6
import app.ui.spacing.HorizontalSpacingDecoration
import util.ActivityUtils.dp
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ViewImpressionTracker
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.occasion.view.ZalvoRoViewType
import gift.occasion.ZalvoRoAdapter
import app.category.shortcut.BaseViewHolder

class ZalvoRoViewHolder(itemView: View) : BaseViewHolder(itemView) {
    internal val adapter: ZalvoRoAdapter = ZalvoRoAdapter()

    override fun bind(position: Int, p2: Any?) {
        val model: ProductItem2 = p2 as ProductItem2
        val currentBinding: RecyclerTextBinding6? = binding as RecyclerTextBinding6?
        if (currentBinding == null) return

        val recyclerView: RecyclerView = currentBinding.recyclerView
        // Rebinding an equal model leaves the items and logger untouched.
        if (currentBinding.viewModel != model) {
            val previousViewModel: ProductItem2? = currentBinding.viewModel
            if (previousViewModel != null) {
                val impressionTracker: ViewImpressionTracker? = previousViewModel.impressionHolder.listImpressionLogger
                if (impressionTracker != null) {
                    // The old logger's RecyclerView reference is cleared before detaching, so it
                    // no longer points at this shared view.
                    impressionTracker.recyclerView = null
                    impressionTracker.detach()
                }
            }
            currentBinding.setViewModel(model)

            val currentAdapter: ZalvoRoAdapter = adapter
            // The nested RecyclerView stays the same across binds, so the adapter and decoration
            // are set only once; adding a decoration on every bind would stack the spacing.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = currentAdapter
            }

            if (recyclerView.itemDecorationCount == 0) {
                val context: Context = recyclerView.context
                // These are dp amounts converted to pixels with this context's density.
                val leftRightSpacing: Int = dp(context, 8)
                val spacing: Int = dp(context, 16)
                recyclerView.addItemDecoration(
                    HorizontalSpacingDecoration(leftRightSpacing, spacing)
                )
            }

            currentAdapter.let {
                // Clearing first means the adapter shows only the new model's items.
                it.clearItems()
                @Suppress("UNCHECKED_CAST")
                it.addItems(model.items as List<ViewTypedItem<ZalvoRoViewType>>)
                // The logger is attached only after the adapter holds the new items.
                model.impressionHolder.listImpressionLogger.attach(recyclerView, null)
                currentBinding.executePendingBindings()
            }
        }
    }
}
