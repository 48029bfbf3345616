/*
 * A LinearLayoutCompat that inflates a data-binding layout into itself and fills it from an
 * ItemsSection. The section's header, if it has one, goes to a Compose view, and its items go to a
 * RecyclerView. The adapter and spacing decoration are attached on first use and kept afterwards.
 * setViewModel is the only entry point, and it rebuilds the list only when it gets a different
 * section.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.item.weldatro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ViewCompositionStrategy
import databinding.LayoutMyInformationAdRecommendUnitBinding
import decoration.SpacingItemDecoration
import app.ui.magazine.dpToPx
import app.header.UnitHeader
import app.model.items.ItemsSection
import app.recommend4.RecommendItemType

class WeldaTroUnitComponent(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this component.
     */
    val binding: LayoutMyInformationAdRecommendUnitBinding =
        LayoutMyInformationAdRecommendUnitBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = RecommendItemType(7)

    fun setViewModel(viewModel: ItemsSection?) = with(binding) {
        // Passing an equal section again skips all setup and only flushes pending bindings.
        if (viewData != viewModel) {
            viewData = viewModel
            // A null view model leaves the bindings pending
            viewModel ?: return@with
            // Without a header, setContent is not called, so any earlier header content stays.
            viewModel.header?.let { header ->
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent { UnitHeader(header) }
            }
            if (listView.adapter == null) {
                listView.adapter = adapter
            }
            // The count check stops repeated sections from stacking extra spacing decorations.
            if (listView.itemDecorationCount == 0) {
                listView.addItemDecoration(SpacingItemDecoration(
                    top = listView.context.dpToPx(8f),
                    between = listView.context.dpToPx(16f),
                    bottom = listView.context.dpToPx(8f)
                ))
            }
            // The list is reset to the top before its items are swapped for the new section's.
            listView.scrollToPosition(0)
            adapter.clearItems()
            adapter.addItems(viewModel.items)
        }
        executePendingBindings()
    }
}
