/*
 * Binds a tab bar to a ProductTabItem: the item's tabs and its observable pageIndex go to
 * setReviewTabCount whenever the item or the page index changes. The first pass after construction
 * or invalidateAll also adds a TabSelectionListener and marks the currently selected tab's custom
 * view through that view's own binding. Page index changes arrive through onFieldChange on
 * observable slot 0 and set bit 0x1.
 */
package app.binding2

import android.view.View
import androidx.databinding.ObservableInt
import androidx.databinding.f_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.tab.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import app.product.tab.ProductTabItem
import tab.Tab
import tabadapters.setReviewTabCount

class TabLayoutBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    layout: TabLayout
) : TabBinding3(bindingComponent, root, layout) {
    /**
     * Bits: 0x1 pageIndex changed, 0x2 setItem, 0x4 invalidateAll; mask 0x7 is any of them.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    /** The binder mapper's constructor: layout_product_detail_tab's root (slot 0) holds the tab layout (slot 1). */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    /**
     * Clears both views' binding tags and ends with invalidateAll, so the first pass runs the 0x4
     * setup.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(bindingComponent, root, bindings[1] as TabLayout) {
        (bindings[0] as View).setTag(null)
        tabLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setItem(variable: ProductTabItem?) {
        item = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = item
        var tabTitle: List<Tab>? = null
        var pageIndexGet = 0
        var tabAdapterVHBinding: OrderRequestBaseBinding? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            val currentPage: ObservableInt? = item?.pageIndex
            tabTitle = item?.tabs
            // Re-registers slot 0 on each pass so only the current item's pageIndex is observed. A
            // null item unregisters it and the page falls back to 0.
            updateRegistration(0, currentPage)
            if (currentPage != null) {
                pageIndexGet = currentPage.get()
            }
        }
        // Only the 0x4 bit runs this, so a new item or page index neither adds a listener nor
        // re-marks the selected tab. Each invalidateAll call adds one more listener.
        if ((dirtyFlags and 0x4L) != 0L) {
            tabLayout.addOnTabSelectedListener(TabSelectionListener())
            // When there is no tab at the selected position, or the tab has no custom view, the
            // tab is left as is.
            val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            if (tab != null) {
                try {
                    val customView = tab.customView
                    if (customView != null) {
                        tabAdapterVHBinding = DataBindingUtil.bind<OrderRequestBaseBinding>(customView)
                    }
                } catch (e: Exception) {
                    // the custom view has no binding attached
                }
                if (tabAdapterVHBinding != null) {
                    tabAdapterVHBinding.setBooleanValue(true) // the layout variable "selected" (TextPairBinding3)
                }
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // With a null item this passes null tabs and page 0.
            setReviewTabCount(tabLayout, tabTitle, pageIndexGet)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItemPageIndex(`object` as ObservableInt?, fieldId)
        }
        return false
    }

    private fun onChangeItemPageIndex(item: ObservableInt?, fieldId: Int): Boolean {
        // Field id 0 means the whole ObservableInt changed. Bit 0x1 then makes the next pass
        // reread the page index.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ProductTabItem?)
            else -> return false
        }
        return true
    }
}
