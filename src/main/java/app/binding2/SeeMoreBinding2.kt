/*
 * Binds a FilterItem2 to a single see-more label and reports clicks on it as an ItemIndexEvent.
 * setItem and invalidateAll set dirtyFlags bits and request a rebind. executeBindings then picks
 * the label text from the item's title and attaches the click listener. onClick reads item at
 * click time, so a click reports the index of the item bound at that moment.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import filter.state.FilterEvent
import app.search.filter.FilterItem2
import kr.zalnobex.me.idus.R
import callback.ClickHandler as ClickListener2

class SeeMoreBinding2(bindingComponent: DataBindingComponent, view: View)
    : TitleOnlyBinding2(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0] as AppCompatTextView), ClickListener2.ClickListener {

    /**
     * 0x1 means the item was set and 0x2 a full rebind. init narrows the starting -1 to 0x2.
     */
    var dirtyFlags: Long = -1
    val clickListener: ClickListener2

    init {
        label.setTag(null)
        setRootTag(view)
        // Created once, with source id 1 and this binding as the listener; onClick does not look
        // at the id.
        clickListener = ClickListener2(this, 1)
        invalidateAll()
    }

    override fun setItem(item: FilterItem2?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var mItemF3AttributeLabel: String? = null
        var mItem: FilterItem2? = item
        if ((dirtyFlags and 0x3L) != 0L) {
            if (mItem != null) {
                mItemF3AttributeLabel = mItem.title
            }
        }
        // Only a full rebind attaches the listener. Because it reads item on each click, binding a
        // new item needs no new listener.
        if ((dirtyFlags and 0x2L) != 0L) {
            label.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            with(label) {
                // Only these two titles set text. Any other title, or a null one, leaves the
                // label's earlier text as it was.
                when (mItemF3AttributeLabel) {
                    "DISPLAY_CATEGORY" -> {
                        setText(context.getString(R.string.filter_category_see_more))
                    }
                    "ATTRIBUTE_ALL" -> {
                        setText(context.getString(R.string.filter_attribute_see_more))
                    }
                }
            }
        }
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
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(sourceId: Int) {
        // With no item the click is ignored.
        item?.apply {
            eventNotifier.onEntityUpdated(FilterEvent.ItemIndexEvent(index))
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as FilterItem2?)
            else -> return false
        }
        return true
    }
}
