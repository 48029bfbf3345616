/*
 * A quick filter chip list that keeps its rows in an AsyncListDiffer rather than in the base
 * adapter. Rows change through submitList, and item count and binding both read the differ's
 * current list.
 */
package app.ui.filter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import quickfilter.QuickFilterItem
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

class QuickFilterListAdapter :
    SimpleListAdapter<QuickFilterItem>(R.layout.layout_quick_filter_item) {

    override fun createViewHolder(view: View): BindingViewHolder<QuickFilterItem, ViewDataBinding> {
        // The cast is unchecked, so binding works only if this holder really binds
        // QuickFilterItem.
        return RecommendGroupViewHolder(2, view) as BindingViewHolder<QuickFilterItem, ViewDataBinding>
    }

    /**
     * Lazy, so the differ is first made when submitList, getItemCount or binding touches it. It
     * sends diff updates to this adapter.
     */
    private val differ by lazy { AsyncListDiffer(this, ItemDiffCallback()) }

    // An empty list is submitted as null.
    fun submitList(list: List<QuickFilterItem>) = differ.submitList(list.takeIf { it.isNotEmpty() }) {
        // Once a list is committed, every row is redrawn as well as the diff updates.
        notifyDataSetChanged()
    }
    // The rows are the differ's list (submitList), not the base's items.
    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(viewHolder: BindingViewHolder<QuickFilterItem, ViewDataBinding>, position: Int) {
        // Positions outside the current list return without binding.
        viewHolder.bind(position, differ.currentList.getOrNull(position) ?: return)
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<QuickFilterItem>() {
        override fun areItemsTheSame(oldItem: QuickFilterItem, newItem: QuickFilterItem): Boolean {
            // Items with the same subtitle count as one row, so two chips that share a subtitle
            // are diffed as the same item.
            return oldItem.subtitle == newItem.subtitle
        }

        override fun areContentsTheSame(oldItem: QuickFilterItem, newItem: QuickFilterItem): Boolean {
            return oldItem.subtitle == newItem.subtitle &&
                    oldItem.title == newItem.title &&
                    oldItem.type == newItem.type &&
                    oldItem.action == newItem.action &&
                    oldItem.displayName == newItem.displayName &&
                    oldItem.name == newItem.name &&
                    oldItem.code == newItem.code &&
                    oldItem.selected.get() == newItem.selected.get()
        }
    }
}
