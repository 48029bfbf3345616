package dornebex

import android.view.View
import app.binding2.ImageListBinding3
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.occasion.theme.ZalvoRoViewType
import search.result.adapter.Callback

class ThemeSectionViewHolder(view: View)
    : ActionViewHolderBase(view), Callback {

    /**
     * One adapter per holder, reused across binds instead of built each time.
     */
    private val adapter = ZalvoRoAdapter()

    /**
     * A recycled holder collapses its item, so the expanded state does not carry over to reuse. (The listed
     * single-method Callback names its recycle hook onClick.)
     */
    override fun onClick() {
        (binding as ImageListBinding3?)?.data?.expanded?.set(false)
    }

    override fun bind(position: Int, data: Any) {
        val item = data as OccasionTreeItem
        (binding as ImageListBinding3?)?.run {
            // Lists are reloaded only when a different item is bound.
            if (this.data != item) {
                setData(item)
                recyclerView.run {
                    // The adapter is attached only once, when the list has none.
                    if (this.adapter == null) this.adapter = this@ThemeSectionViewHolder.adapter
                }
                adapter.run {
                    // The list is cleared first so children from the previous item do not remain.
                    clearItems()
                    @Suppress("UNCHECKED_CAST")
                    addItems(item.children as List<ViewTypedItem<ZalvoRoViewType>>)
                }
            }
            executePendingBindings()
        }
    }
}
