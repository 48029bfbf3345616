package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.anniversary2.AnniversaryItem
import contract.RegisterEvent

/**
 * Binding of layout/layout_anniversary_type_chip_item: one anniversary type chip in the registration screen's flow row
 * (RegisterAnniversaryBinding inflates one per type and calls setItem). The chip shows the type's name and is selected
 * while the item's selection is on; a tap hands RegisterEvent.SelectType to the item's event notifier (the registration
 * view model, which selects the type and animates the form).
 */
class AnniversaryTypeChipItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null))

    val chip: AppCompatTextView = bindings[1] as AppCompatTextView

    var item: AnniversaryItem? = null
        private set

    /** 0x1: the selection changed, 0x2: the item changed, 0x4: full invalidate. */
    private var dirtyFlags = -1L

    init {
        (bindings[0] as View).tag = null
        chip.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun setItem(item: AnniversaryItem?) {
        this.item = item
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is AnniversaryItem?) return false
        setItem(value)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = this.item
        updateRegistration(0, item?.selection)
        if (flags and 0x6L != 0L) {
            chip.text = item?.name
            chip.setOnClickListener(if (item == null) null else View.OnClickListener {
                item.eventNotifier.onEntityUpdated(RegisterEvent.SelectType(item))
            })
        }
        chip.isSelected = item?.selection?.get() ?: false
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
}
