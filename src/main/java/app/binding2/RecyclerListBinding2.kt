/*
 * Binds a RecyclerView to a CategoryShopListModel. setData marks bit 2, any change to the model's
 * observable displayItems marks bit 1, and invalidateAll marks bit 4. executeBindings watches the
 * current displayItems list and, when the RecyclerView's adapter is a ShortCutAdapter, replaces
 * all of its items with the list's contents.
 */
package app.binding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import shoplist.CategoryShopListModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item.ShortCutListViewType
import app.category.shortcut.ShortCutAdapter

class RecyclerListBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    recyclerView: RecyclerView
) : BaseListBinding2(bindingComponent, root, recyclerView) {
    /**
     * Dirty bits: 1 displayItems changed, 2 data replaced, 4 full rebind. The field is read and
     * written under synchronized(this).
     */
    var mDirtyFlags: Long = 0L

    override fun setData(data: CategoryShopListModel?) {
        this.data = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val data = this.data
        // Mask 7 covers all three bits, so any one of them triggers the refresh.
        val dataFlags = dirtyFlags and 7L
        var adapter: ShortCutAdapter? = null
        var displayItems: ObservableArrayList<Any>? = null
        if (dataFlags != 0L) {
            if (data != null) {
                displayItems = data.displayItems
            }
            // Registers under local id 0 so that list changes reach onFieldChange. When data is
            // missing, null is passed and the old list is no longer watched.
            updateRegistration(0, displayItems)
        }
        if (dataFlags != 0L) {
            val recyclerView = this.recyclerView
            val currentAdapter = recyclerView.adapter
            // Any other adapter, or no adapter at all, leaves the list untouched.
            if (currentAdapter is ShortCutAdapter) {
                adapter = currentAdapter
            }
            if (adapter != null) {
                // Each pass clears the adapter and then re-adds every item, so the adapter mirrors
                // the whole list.
                adapter.clearItems()
                if (displayItems != null) {
                    adapter.addItems(displayItems as List<ViewTypedItem<ShortCutListViewType>>)
                }
            }
        }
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
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Local id 0 is the displayItems list; fieldId 0 sets bit 1 and requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setData(value as CategoryShopListModel?)
            else -> return false
        }
        return true
    }
}
