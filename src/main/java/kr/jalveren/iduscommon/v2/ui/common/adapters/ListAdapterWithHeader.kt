/*
 * A RecyclerView adapter that shows a fixed run of header rows ahead of a list that is diffed as
 * it changes. Header rows come from headerSet.items. Items come from an AsyncListDiffer fed by
 * submitList, and HeaderAwareListUpdateCallback shifts every diff position by the header count.
 * View types are layout resource ids: onCreateViewHolder inflates the type directly, builds an
 * ItemViewHolder when it equals itemSet.layoutResourceId and a HeaderViewHolder otherwise. A
 * header layout equal to the item layout would therefore get an item holder. onBindViewHolder then
 * sets data-binding variables on either kind.
 */
package kr.jalveren.iduscommon.v2.ui.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import xt.ItemClickListener

open class ListAdapterWithHeader<T>(
        /**
         * headerSet items
         *  - triple<Int, Int, Any?>: first - header layoutResId / second - variable id / third - variable value
         *
         */
        val headerSet: ListAdapterWithHeader.HeaderSet?,
        private val itemSet: ListAdapterWithHeader.ItemSet,
        private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(): this(throw NullPointerException(), throw NullPointerException(), throw NullPointerException())

    /**
     * Built lazily on first use by submitList or getItemCount, with this adapter's header-aware
     * callback as its update target.
     */
    private val helper: AsyncListDiffer<T> by lazy {
        val updateCallback = ListAdapterWithHeader.HeaderAwareListUpdateCallback(this)

        AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder(diffCallback).build())
    }

    fun submitList(list: List<T>?) {
        // The differ compares lists off the main thread and reports changes through the callback;
        // a null list removes every item.
        helper.submitList(list, null)
    }

    /**
     * Example: 2 headers and 5 items give 7 rows.
     */
    override fun getItemCount(): Int = headerItemCount + helper.currentList.run { size }

    /**
     * @return the header layout id for header positions, else the item layout id.
     */
    final override fun getItemViewType(position: Int): Int {
        // With 2 headers, positions 0 and 1 return their own layout ids and position 2 onward
        // returns the item layout.
        return if (headerItemCount > 0 && headerItemCount > position) {
            headerSet!!.items[position].first
        } else {
            itemSet.layoutResourceId
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A variable id of 0 or less leaves the main variable unset, so a header can be layout
        // only. additionalItems is indexed by the same position as items.
        if (holder is ListAdapterWithHeader.HeaderViewHolder) {
            holder.binding?.let { binding ->

                headerSet?.let {
                    it.items[position].run {
                        if (this.second > 0) {
                            binding.setVariable(this.second, this.third)
                        }
                    }

                    it.additionalItems?.get(position)?.variableList?.forEach { variableSet ->
                        binding.setVariable(variableSet.first, variableSet.second)
                    }
                }

                // Applies the variables now rather than on the next frame.
                binding.executePendingBindings()
            }
        } else if (holder is ListAdapterWithHeader.ItemViewHolder) {
            holder.binding?.let {
                if (itemSet.variableId > 0) {
                    // Subtracting the header count maps the row to the differ's list: position 3
                    // with 2 headers binds item 1. Nothing is bound when variableId is 0 or less.
                    it.setVariable(itemSet.variableId, helper.currentList[position - headerItemCount])
                    it.executePendingBindings()
                }
            }


        }
    }

    /**
     * DataBinding 처리 - layoutResourceId만 물어보자!
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            itemSet.layoutResourceId -> {
                // The view type is itself the layout to inflate.
                return LayoutInflater.from(parent.context).inflate(viewType, parent, false).run {
                    ListAdapterWithHeader.ItemViewHolder(
                            this,
                            itemSet.onClickVariableId,
                            itemSet.itemClickListener,
                            lifecycleOwner,
                            itemSet.showOnlyImageVariableId,
                            itemSet.showOnlyImage)
                }
            }
            else -> {
                return LayoutInflater.from(parent.context).inflate(viewType, parent, false).run {
                    ListAdapterWithHeader.HeaderViewHolder(this)
                }
            }
        }
    }

    /**
     * Read fresh on each call, but changes to headerSet.items send no notification.
     */
    private val headerItemCount: Int
        get() = headerSet?.items?.size ?: 0

    /**
     * Read only when item holders are created, so a later assignment affects only new holders.
     */
    var lifecycleOwner: LifecycleOwner? = null


    class ItemViewHolder(
            view: View,
            onClickVariableId: Int?,
            onClickListener: ItemClickListener?,
            lifecycleOwner: LifecycleOwner?,
            showOnlyImageVariableId: Int?,
            showOnlyImage: Boolean?) : RecyclerView.ViewHolder(view) {
        /**
         * Click listener, image flag and lifecycle owner are set once per holder, not on each
         * bind. A failed bind leaves binding null, and onBindViewHolder then skips the row.
         */
        val binding = try {
            DataBindingUtil.bind<ViewDataBinding>(view).apply {
                if (onClickListener != null && onClickVariableId != null) {
                    this?.setVariable(onClickVariableId, onClickListener)
                }

                if (showOnlyImageVariableId != null && showOnlyImage != null) {
                    this?.setVariable(showOnlyImageVariableId, showOnlyImage)
                }

                lifecycleOwner?.let {
                    this?.setLifecycleOwner(lifecycleOwner)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = try {
            DataBindingUtil.bind<ViewDataBinding>(view)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Diff positions count only items, so each is moved past the header rows before notifying.
     */
    private class HeaderAwareListUpdateCallback(private val adapter: ListAdapterWithHeader<*>) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(adapter.headerItemCount + position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(adapter.headerItemCount + position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(adapter.headerItemCount + fromPosition, adapter.headerItemCount + toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(adapter.headerItemCount + position, count, payload)
        }
    }

    /**
     * Extra variable id and value pairs set on the header at the same index.
     */
    data class VariableSetForHeader(
            val variableList: ArrayList<Pair<Int, Any?>> = ArrayList()
    )

    /**
     * showOnlyImage is non-null, so it is set whenever showOnlyImageVariableId is given. The click
     * listener is set only when both its variable id and listener are present.
     */
    data class ItemSet(
            @LayoutRes
            val layoutResourceId: Int,
            val variableId: Int,
            val onClickVariableId: Int? = null,
            val itemClickListener: ItemClickListener? = null,
            val showOnlyImageVariableId: Int? = null,
            val showOnlyImage: Boolean = false
    )

    data class HeaderSet(
            val items: ArrayList<Triple<Int, Int, Any?>> = ArrayList(),
            val additionalItems: ArrayList<ListAdapterWithHeader.VariableSetForHeader>? = null,
            val extraItems: ArrayList<Any>? = null
    )
}
