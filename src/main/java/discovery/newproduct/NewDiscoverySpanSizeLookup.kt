/*
 * Makes subtitle and load-more rows span the full grid width and gives every other row one column.
 * If the adapter lookup throws, the row falls back to one column.
 */
package discovery.newproduct

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType

class NewDiscoverySpanSizeLookup(private val fragment: NewDiscoveryFragment, private val layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return try {
            if (fragment.adapter.getItemViewType(position) == NewDiscoveryViewType.SUBTITLE.ordinal ||
                fragment.adapter.getItemViewType(position) == NewDiscoveryViewType.LOAD_MORE.ordinal)
                  layoutManager.spanCount
             else 1
        } catch (e: Exception) { 1 }
    }
}
