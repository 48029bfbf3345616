/*
 * Binds a FilterSection2 to a filter header row: extraQuery goes to titleView's text and
 * visibility, key goes to headerText, and the visibleItems list goes into the RecyclerView's
 * FilterAdapter. State lives in mDirtyFlags, where 0x1 marks a change inside the observed list,
 * 0x2 a new view model from setViewModel, and 0x4 a full invalidation. Setters and observable
 * callbacks only set bits under the lock and request a rebind. executeBindings later takes and
 * clears the flags and updates just the views whose bits are set.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.ui.filter.FilterAdapter
import quickfilter.FilterSection2
import app.search.filter.FilterItem2
import textutils.TextBindingAdapter
import app.model.bindVisibility

/**
 * Receives the view array built by the secondary constructor: index 0 is the root
 * LinearLayoutCompat, 1 and 2 go to the base class as headerText and recyclerView, and 3 becomes
 * titleView.
 */
class CategoryHeaderBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : RecyclerListBindingBase(root,
        bindings[1] as androidx.appcompat.widget.AppCompatTextView,
        bindingComponent,
        bindings[2] as androidx.recyclerview.widget.RecyclerView
) {
    // views
    val titleView: AppCompatTextView
    // dirty flag
    var mDirtyFlags: Long = -1L

    constructor(
        bindingComponent: DataBindingComponent?, // null: the default component, as DataBindingUtil passes it
        root: View
    ) : this(bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent,
                    root,
            4,
            null,
            null)
    )
    init {
        this.titleView = bindings[3] as AppCompatTextView
        this.titleView.tag = null
        (bindings[0] as LinearLayoutCompat).tag = null
        this.recyclerView.tag = null
        this.headerText.tag = null
        setRootTag(root)
        // Replaces the initial -1 flags with just the full-rebind bit, so the first
        // executeBindings sets every view.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Slot 0 is the visibleItems list registered in executeBindings; only field id 0
                // sets the list bit, and any other id is ignored and reported as unhandled.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
            }
        }
        return false
    }
    override fun setViewModel(ViewModel: FilterSection2?) {
        this.finalViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flushFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.finalViewModel
        // Any of the three bits re-reads the list, while the texts need 0x2 or 0x4. Example: a
        // list change alone flushes 0x1, so the adapter is refilled but titleView and headerText
        // are not touched.
        val itemsFlags = flushFlags and 0x7L
        var ViewModelExtraQuery: String? = null
        var ViewModelExtraQueryisNotEmptyTrueFalse: Boolean = false
        var ViewModelKey: String? = null
        var ViewModelVisibleItems: ObservableArrayList<FilterItem2>? = null
        if (itemsFlags != 0L) {
            if ((flushFlags and 0x6L) != 0L) {
                ViewModelKey = viewModel?.key
                ViewModelExtraQuery = viewModel?.extraQuery
                ViewModelExtraQueryisNotEmptyTrueFalse = (ViewModelExtraQuery?.length ?: 0) > (0)
            }
            ViewModelVisibleItems = viewModel?.visibleItems
            // Moves the slot-0 observer onto the current list, so the list of a replaced view
            // model stops marking this binding dirty.
            updateRegistration(0, ViewModelVisibleItems)
        }
        if ((flushFlags and 0x6L) != 0L) {
            TextBindingAdapter.setText(this.titleView, ViewModelExtraQuery)
            bindVisibility(this.titleView, ViewModelExtraQueryisNotEmptyTrueFalse)
            TextBindingAdapter.setText(this.headerText, ViewModelKey)
        }
        if (itemsFlags != 0L) {
            val recyclerView = this.recyclerView
            // An empty or null list gives a null head, so the adapter keeps its previous items; a
            // matching title implies a non-null list, which the !! below relies on.
            val headCondExpr = (ViewModelVisibleItems?.firstOrNull()?.title)
            // only category and attribute lists replace the adapter contents
            if (headCondExpr == "DISPLAY_CATEGORY" || headCondExpr == "ATTRIBUTE_ALL") {
                val adapter = recyclerView.adapter as? FilterAdapter
                if (adapter != null) {
                    adapter.clearItems()
                    adapter.addItems(ViewModelVisibleItems!!)
                }
            }
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as FilterSection2?)
            else -> return false
        }
        return true
    }
}
