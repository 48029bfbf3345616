/*
 * Binds a layout with a Compose header over a RecyclerView to a RecommendItemViewModel.
 * setViewModel records a dirty bit and requests a rebind, and executeBindings later copies the
 * view model's items into the list's adapter. Dirty bits are swapped out under the object's lock,
 * so several setter calls before one pass collapse into a single refill.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.f_2
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SimpleListAdapter
import home.recommend.group.AdUndiscoveredRecommendItem
import home.recommend.group.RecommendGroupAdapter
import kr.zalnobex.me.idus.R
import viewholder.RecommendItemViewModel

class ComposeUnitHeaderBinding2(
    bindingComponent: f_2,
    root: View,
    header: ComposeView,
    list: RecyclerView
) : ComposeListBinding4(bindingComponent, root, header, list) {

    /**
     * Bit 0x1 means the view model was set and 0x2 means invalidateAll; either one triggers the
     * full refill in executeBindings.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    /** The binder mapper's constructor: slot 0 the root, 1 the list, 2 the unit header (compose_unit_header). */
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    /**
     * Clears the binding tags on the root (slot 0) and the list (slot 1), then ends with
     * invalidateAll, so the first pass refills the list even before any view model is set.
     */
    private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) :
        this(bindingComponent, root, bindings[2] as ComposeView, bindings[1] as RecyclerView) {
        (bindings[0] as View).tag = null
        recyclerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setViewModel(variable: RecommendItemViewModel?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var viewModelItems: SimpleListAdapter<AdUndiscoveredRecommendItem>? = null
        var viewModelItemsList: List<AdUndiscoveredRecommendItem>? = null

        // With a null view model the item list stays null, so the adapter below is cleared and
        // left empty.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (viewModel != null) {
                viewModelItemsList = viewModel.items
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val adapter = recyclerView.adapter
            // Only an adapter of this type is filled. With no adapter, or one of another type, the
            // pass changes nothing.
            if (adapter is RecommendGroupAdapter) {
                viewModelItems = adapter
            }

            if (viewModelItems != null) {
                viewModelItems.clearItems()
                if (viewModelItemsList != null) viewModelItems.addItems(viewModelItemsList)
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No observable field is registered here, so there is never a field change to react to.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.compose_unit_header, 2)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as RecommendItemViewModel?)
            else -> return false
        }
        return true
    }
}
