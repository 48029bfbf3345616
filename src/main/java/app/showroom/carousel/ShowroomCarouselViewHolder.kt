/*
 * Binds a ShowroomCarouselItem into a section row that contains its own nested grid list. bind
 * acts only when the binding exists and holds a different item. It detaches the previous item's
 * impression logger and sets the new item. It installs the adapter, span lookup and spacing where
 * they are missing, replaces the adapter's rows and attaches the new item's impression logger.
 * Binding the same item again does nothing.
 */
package app.showroom.carousel

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ListSectionBindingBase
import app.category.shortcut.BaseViewHolder
import app.ui.magazine.DimensionUtils
import app.ui.spacing.GridSpacingItemDecoration
import app.showroom.carousel2.ShowroomCarouselAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.carousel.item.ShowroomCarouselListViewType

class ShowroomCarouselViewHolder(view: View) : BaseViewHolder(view) {
    internal val adapter = ShowroomCarouselAdapter()

    /**
     * SEE_MORE cells span two columns and every other cell spans one, and if the view type lookup
     * throws the cell falls back to one.
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    when(adapter.getItemViewType(position)){
                        ShowroomCarouselListViewType.SEE_MORE.ordinal -> return 2
                    }
                } catch (e: Exception) { }

                return 1
            }
        }
    override fun bind(layoutPosition: Int, item: Any) {
        val data = item as ShowroomCarouselItem
        val shopCategoryListShowroomCarouselBinding = binding as ListSectionBindingBase?
        if (shopCategoryListShowroomCarouselBinding != null) {
            val recyclerView = shopCategoryListShowroomCarouselBinding.recyclerView
            // Skipping an unchanged item avoids rebuilding the rows and attaching the logger
            // twice.
            if (shopCategoryListShowroomCarouselBinding.viewModel != data) {
                shopCategoryListShowroomCarouselBinding.viewModel?.header?.listImpressionLogger?.let {
                    it.recyclerView = null
                    it.detach()
                }
                shopCategoryListShowroomCarouselBinding.setViewModel(data)
                // The adapter is set only when none is present, so a recycled view keeps its
                // existing one.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                }
                if (recyclerView.layoutManager is GridLayoutManager)
                    (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = spanSizeLookup

                // Spacing is added only while the list has no decoration, so rebinding does not
                // stack spacing. Its values are 8dp between rows, 16dp between columns and 12dp of
                // bottom padding, converted to pixels for this context.
                if (recyclerView.itemDecorationCount == 0) {
                    val rowSpace = DimensionUtils.dpToPx(recyclerView.context, 8)
                    val columnSpace = DimensionUtils.dpToPx(recyclerView.context, 16)
                    val paddingBottom = DimensionUtils.dpToPx(recyclerView.context, 12)
                    recyclerView.addItemDecoration(GridSpacingItemDecoration(rowSpace, columnSpace, paddingBottom))
                }
                // Cleared first so the nested list shows only this item's entries.
                adapter.clearItems()
                @Suppress("UNCHECKED_CAST")
                adapter.addItems(data.items as List<ViewTypedItem<ShowroomCarouselListViewType>>)
                data.header.listImpressionLogger.attach(recyclerView, null)
                // Applies the new bindings immediately instead of waiting for the next frame.
                shopCategoryListShowroomCarouselBinding.executePendingBindings()
            }
        }
    }
}
