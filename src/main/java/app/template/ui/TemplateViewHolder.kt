/*
 * Binds a TemplateItem into a nested preview list. Each holder owns one RecommendItemType adapter,
 * and the list is rebuilt only when a different item instance arrives.
 */
package app.template.ui

import android.view.View
import app.binding2.ListTextBinding
import app.category.shortcut.BaseViewHolder
import app.util3.ChildAttachListener
import app.recommend4.RecommendItemType

class TemplateViewHolder(parent: View) : BaseViewHolder(parent) {

    val previewAdapter =
        RecommendItemType(6)

    override fun bind(position: Int, item: Any?) {
        val item = item as TemplateItem
        (binding as ListTextBinding?)?.apply {
            recyclerView.let { recyclerView ->
                if (this.item != item) {
                    setItem(item)
                    // The adapter and the child attach listener are installed only on the first
                    // bind that finds no adapter, so rebinds never stack listeners.
                    recyclerView.adapter ?: run {
                        recyclerView.adapter = previewAdapter
                        recyclerView.addOnChildAttachStateChangeListener(ChildAttachListener(recyclerView))
                    }
                    recyclerView.scrollToPosition(0)
                    previewAdapter.clearItems()
                    previewAdapter.addItems(item.items)
                    recyclerView.requestLayout()
                }
            }

            executePendingBindings()
        }
    }
}
