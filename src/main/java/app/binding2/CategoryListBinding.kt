/*
 * Binds a BralaZoState to a section with a title row, a content area, a list and an empty-state
 * label. setItem, invalidateAll and onFieldChange only set bits in dirtyFlags, and the setters
 * then request a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates only the views whose inputs changed. The item's selected flag switches between titleView
 * and contentLayout, and its items list fills the RecyclerView's GiftListAdapter and decides
 * whether the list or the empty label shows. Both observables are registered in executeBindings,
 * so their later changes come back through onFieldChange.
 */
package app.binding2

import app.model.ViewBindingsKt as ViewBindingAdapters
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import gift.receive.GiftListAdapter
import gift.receive.GiftReceiveItem
import app.bralazo.BralaZoState

class CategoryListBinding private constructor(bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>)
    : RecyclerBinding8(view, bindings[2] as AppCompatTextView, bindings[1] as LinearLayoutCompat, bindingComponent, bindings[3] as RecyclerView) {

    /**
     * Public entry point: maps the five views of the layout (slots 0 to 4) into the array the
     * private constructor reads by index.
     */
    constructor(bindingComponent: DataBindingComponent, view: View): this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

    val emptyView: AppCompatTextView

    /**
     * Dirty bits: 0x1 means the selected flag changed, 0x2 the items list changed, 0x4 the item
     * was set and 0x8 a full rebind. It starts with all bits set, and init then narrows it to 0x8
     * through invalidateAll.
     */
    var dirtyFlags = -0x1L

    init {
        val v = bindings[0] as ConstraintLayout
        v.setTag(null)
        emptyView = bindings[4] as AppCompatTextView
        emptyView.setTag(null)
        recyclerView.setTag(null)
        contentLayout.setTag(null)
        titleView.setTag(null)

        setRootTag(view)

        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll()
    }

    override fun setItem(item: BralaZoState?) {
        this.item = item
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so a new item refreshes the
            // selected-driven views and the list.
            dirtyFlags = dirtyFlags or 0x4L
        }
        // 115 is the BR id of the item variable, as setVariable shows.
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Handles changes of the registration in slot 0, the selected ObservableBoolean; only fieldId
     * 0 marks it dirty.
     */
    fun onChangeSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Slot 1 is the items list; a reported change sets 0x2, which only the list branch
            // reads.
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else {
                    false
                }
            }
            0 -> onChangeSelected(fieldId)
            else -> false
        }
    }

    override fun executeBindings() {
        // The flags are copied and then cleared under the lock, so a change arriving during the
        // bind sets a fresh bit and schedules another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val mItem: BralaZoState? = item
        var isNotSelected = false
        var hasItems = false
        var itemList: ObservableArrayList<GiftReceiveItem>? = null
        var isSelected = false
        var selected: ObservableBoolean? = null
        var isEmpty = false

        if ((0xfL and dirtyFlags) != 0L) {
            // 0xd is 0x1, 0x4 and 0x8 together. A null item or a null flag counts as not selected,
            // so the title shows and the content hides.
            if ((dirtyFlags and 0xdL) != 0L) {
                selected = if (mItem != null) {
                    mItem.selected
                } else {
                    null
                }
                // Re-registering in slot 0 moves the listener to the current item's flag; passing
                // null drops the old one.
                updateRegistration(0, selected)
                val shouldShowContent = selected?.get() ?: false
                isSelected = shouldShowContent
                isNotSelected = !shouldShowContent
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                itemList = if (mItem != null) {
                    mItem.items
                } else {
                    null
                }
                updateRegistration(1, itemList)
                // Example: 3 items give isEmpty false and hasItems true. A null item or list gives
                // size 0, so only the empty label shows.
                val size = itemList?.size ?: 0
                isEmpty = size == 0
                hasItems = size > 0
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            ViewBindingAdapters.bindVisibility(emptyView, isEmpty)
            val recyclerViewRecyclerViewCastRecyclerViewAdapter = recyclerView.adapter
            // The adapter is cleared and refilled from the whole list on every change. If it is
            // absent or of another type, only the visibility updates happen.
            val adapter = recyclerViewRecyclerViewCastRecyclerViewAdapter as? GiftListAdapter
            if (adapter != null) {
                adapter.clearItems()
                if (itemList != null) {
                    adapter.addItems(itemList)
                }
            }
            ViewBindingAdapters.bindVisibility(recyclerView, hasItems)
        }
        // After this branch exactly one of contentLayout and titleView is visible.
        if ((dirtyFlags and 0xdL) != 0L) {
            ViewBindingAdapters.bindVisibility(contentLayout, isSelected)
            ViewBindingAdapters.bindVisibility(titleView, isNotSelected)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as BralaZoState?)
            else -> return false
        }
        return true
    }
}
