/*
 * Binds a RelatedProductGroupItemViewModel into a data-binding row made of a Compose header and a
 * horizontal list. Full rebinding happens only when the bound item changes. In that case the
 * header is redrawn or cleared, the holder's own adapter is attached to the list once, and the
 * scroll position and items are reset. The list impression logger is then attached, and its
 * objects are set in a posted callback. Pending bindings are flushed on every bind, whether the
 * item changed or not.
 */
package app.ui2

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.home.relatedproduct.RelatedProductViewHolderFactory
import app.binding2.RelatedProductBinding
import app.header.UnitHeader
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item.RelatedProductListViewType
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel

class RelatedProductViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * One adapter per holder, reused across every bind of this recycled view.
     */
    val adapter = RelatedProductViewHolderFactory()
    override fun bind(position: Int, data: Any) {
        // The cast throws if data is any other type, so this holder must only receive group item
        // view models.
        with((data as RelatedProductGroupItemViewModel)) {
            (binding as RelatedProductBinding?)?.let { binding ->
                val list = binding.list
                // Binding the same item again skips the scroll reset and item reload, so the list
                // keeps its position. Only the pending bindings are flushed.
                if (binding.item != this) {
                    with(binding) {
                        item = data
                        data.moreVm?.let {
                            composeView.apply {
                                // The composition is disposed when the view tree's lifecycle is
                                // destroyed, not when the view is detached during recycling.
                                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                                setContent {
                                    UnitHeader(it)
                                }
                            }
                        } ?: composeView.setContent {}
                    }
                    list.run {
                        // Here adapter means the list's own adapter, so the holder's adapter is
                        // attached only the first time.
                        if (adapter == null) {
                            adapter = this@RelatedProductViewHolder.adapter
                        }
                        // Scrolls back to the start before swapping items so that a recycled list
                        // does not keep the previous group's offset.
                        scrollToPosition(0)
                        this@RelatedProductViewHolder.adapter.clearItems()
                        @Suppress("UNCHECKED_CAST")
                        this@RelatedProductViewHolder.adapter.addItems(data.data as List<ViewTypedItem<RelatedProductListViewType>>)
                        data.impression.listImpressionLogger.attach(list, null)
                        // androidx.camera.core.impl.h0_2 kind 11's body, moved here (its only builder): hands the group's
                        // impression data to its list logger.
                        post {
                            // Runs from the post queue, after the current bind has returned and
                            // the new items have been handed to the adapter.
                            data.impression.run {
                                listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled)
                            }
                        }
                    }
                }
                // Applies the binding changes now rather than on the next frame, so the row is
                // measured with its new content.
                binding.executePendingBindings()
            }
        }
    }
}
