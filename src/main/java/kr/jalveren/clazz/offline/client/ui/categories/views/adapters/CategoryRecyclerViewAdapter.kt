/*
 * Displays a flat list of category entries as two kinds of rows, title rows and item rows, each
 * inflated from its own layout and filled through data binding. A row's view type is the ordinal
 * of its entry's type. onCreateViewHolder picks the layout from that number, and onBindViewHolder
 * pushes the entry's data into the matching binding.
 */
package kr.jalveren.clazz.offline.client.ui.categories.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import category.CategoryItem
import listener.ItemClickListener

/**
 * titleItemSet and itemSet each pair a layout with the binding variable that receives the row's
 * data; handler is given to every item row for clicks.
 */
class CategoryRecyclerViewAdapter(
    private val titleItemSet: ItemSet,
    private val itemSet: ItemSet,
    private val handler: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class RecyclerViewType {
        TYPE_TITLE,
        TYPE_ITEM
    }

    data class ItemSet(@LayoutRes val layoutResourceId: Int, val variableId: Int)

    /**
     * Backing list read by the count, view type and bind methods; callers fill it.
     */
    val items = ObservableArrayList<CategoryItem>()

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
    }

    override fun getItemCount() = items.size

    /**
     * Example: an entry whose type is TYPE_TITLE gives 0, and onCreateViewHolder then inflates the
     * title layout; any other value inflates the item layout.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Skips positions past the end of the list instead of throwing.
        if (itemCount <= position) return

        val item = items[position]
        // A null binding, when the view has no data binding layout, leaves the row unbound.
        val binding = when (holder) {
            is TitleViewHolder -> {
                holder.binding?.apply {
                    // Title rows receive only the title text, not the whole entry.
                    setVariable(titleItemSet.variableId, item.title)
                }
            }
            is ItemViewHolder -> {
                holder.binding?.apply {
                    setVariable(itemSet.variableId, item)
                    // binding variable id of the click handler
                    setVariable(93, handler)
                }
            }
            else -> null
        }

        // Applies the variables now rather than on the next frame, so a recycled view does not
        // briefly show the previous row's data.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RecyclerViewType.TYPE_TITLE.ordinal) {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(titleItemSet.layoutResourceId, parent, false))
        } else {
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(itemSet.layoutResourceId, parent, false))
        }
    }
}
