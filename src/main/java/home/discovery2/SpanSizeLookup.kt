/*
 * Makes view types whose ordinals are at or below CATEGORY_SHOP take one grid cell and all others
 * take the full row width.
 */
package home.discovery2

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.CATEGORY_SHOP

class SpanSizeLookup(
    private val fragment: BriveLorFragment,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // This depends on the enum's declaration order, so reordering BriveLorListViewType changes
        // which rows are single cells.
        return if (fragment.adapter.getItemViewType(position) <= CATEGORY_SHOP.ordinal) 1 else layoutManager.spanCount
    }
}
