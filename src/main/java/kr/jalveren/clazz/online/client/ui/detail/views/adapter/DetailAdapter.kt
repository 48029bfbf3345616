/*
 * Shows the rows of a class-detail list, each stored as a pair of a ViewType and an untyped item.
 * getItemViewType passes the enum ordinal to RecyclerView, onCreateViewHolder turns that ordinal
 * back into a layout and a binding variable id, and onBindViewHolder sets the item on that
 * variable. lifecycleOwner must be assigned before the first holder is created.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R

class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to each holder's binding. Because it is lateinit, onCreateViewHolder throws
     * UninitializedPropertyAccessException if it runs before this is assigned.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Callers change this list directly and the adapter never calls notify itself, so callers must
     * notify after each change. The second value goes to setVariable without a type check.
     */
    val items = arrayListOf<Pair<ViewType, Any>>()

    override fun getItemViewType(position: Int): Int {
        return items[position].first.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position].second

        (holder as ItemViewHolder).binding?.apply {
            // binding is null when binding failed in ItemViewHolder, and then the row is left
            // unbound. executePendingBindings applies the value at once, so a recycled row does
            // not show its old item for a frame.
            holder.variableId?.let { variableId ->
                setVariable(variableId, item)
            }
            executePendingBindings()
        }
    }

    // The third argument is the data binding variable id the item is bound to
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            // getItemViewType and this method both read ordinals from the same enum, so reordering
            // ViewType still maps each row to its own layout.
            ViewType.INTRODUCTION_SECTION.ordinal -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_introduction_section,
                    182,
                    lifecycleOwner
                )
            }

            ViewType.MATERIAL.ordinal -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_material,
                    182,
                    lifecycleOwner
                )
            }

            ViewType.CURRICULUM_INFORMATION.ordinal -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_curriculum_information,
                    41,
                    lifecycleOwner
                )
            }

            ViewType.CHAPTER.ordinal -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_chapter,
                    20,
                    lifecycleOwner
                )
            }

            ViewType.VERSE.ordinal -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_verse,
                    180,
                    lifecycleOwner
                )
            }

            else -> {
                ItemViewHolder(
                    parent,
                    R.layout.online_class_item_class_detail_verse,
                    180,
                    lifecycleOwner
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    class ItemViewHolder(
        viewGroup: ViewGroup,
        layoutId: Int,
        val variableId: Int?,
        val lifecycleOwner: LifecycleOwner?
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(layoutId, viewGroup, false)
    ) {
        var binding: ViewDataBinding? = null
            private set

        init {
            // Any exception from binding is caught, so binding stays null. For example,
            // DataBindingUtil throws for a layout that has no data-binding root.
            try {
                binding = DataBindingUtil.bind(itemView)
                binding?.apply {
                    setLifecycleOwner(this@ItemViewHolder.lifecycleOwner)
                }
            } catch (e: Exception) {
            }
        }
    }

    enum class ViewType {
        INTRODUCTION_SECTION,
        MATERIAL,
        CURRICULUM_INFORMATION,
        CHAPTER,
        VERSE
    }
}
