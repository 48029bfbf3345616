// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem

/**
 * A horizontal list of DataSourceListAdapter items. When all items fit, the width left over is
 * shared by the SpaceFillItems of the list according to their weights.
 */
open class HorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /** The free width last shared among the SpaceFillItems. */
    private var distributedFreeSpace = -1

    init {
        layoutManager = linearLayoutManager
    }

    private fun positionOf(item: DataSourceInterface?): Int =
        if (item == null) -1 else (adapter as? DataSourceListAdapter)?.getPosition(item) ?: -1

    /** Scrolls as little as needed to show the item completely. */
    fun scrollItemToVisibleArea(item: DataSourceInterface?) {
        val position = positionOf(item)
        if (position >= 0) {
            smoothScrollToPosition(position)
        }
    }

    /** Scrolls the item to [offset] pixels from the start of the list. */
    fun scrollItemToPositionWithOffset(item: DataSourceInterface?, offset: Int) {
        val position = positionOf(item)
        if (position >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        distributeFreeSpace(r - l)
    }

    /**
     * Shares the width that the items leave free among the SpaceFillItems; this is done only when
     * every item is laid out, because the free width is unknown otherwise.
     */
    private fun distributeFreeSpace(width: Int) {
        val listAdapter = adapter as? DataSourceListAdapter ?: return
        val data = listAdapter.data ?: return
        if (childCount != data.size) return

        var usedWidth = 0
        var fullWeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val item = data.getOrNull(getChildAdapterPosition(child))
            if (item is SpaceFillItem) {
                fullWeight += item.weight
            } else {
                usedWidth += child.width
            }
        }
        if (fullWeight == 0) return

        val free = (width - paddingLeft - paddingRight - usedWidth).coerceAtLeast(0)
        if (free != distributedFreeSpace) {
            distributedFreeSpace = free
            data.forEach { if (it is SpaceFillItem) it.setSpaceRemaining(free, fullWeight) }
            post { listAdapter.notifyDataSetChanged() }
        }
    }
}
