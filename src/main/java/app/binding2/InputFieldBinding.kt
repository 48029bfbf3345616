/*
 * Binds an AddressInputField to an input-field layout in both directions. Item values and the
 * observable text and error fields are pushed into the edit text, labelView, counterView and
 * helperText, and user edits are written back into item.text. Each trigger sets a bit in
 * dirtyFlags under the lock: 0x1 for a text change, 0x2 for an error change, 0x4 for a new item
 * and 0x8 for full invalidation. requestRebind later runs executeBindings, which takes and clears
 * the bits and redraws only the views whose mask overlaps them.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import functions.Callback
import app.dispatch4.AddressInputField
import app.gift.contact.SearchFocusListener
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter
import viewadapters.bindTextToField
import app.model.bindVisibility

class InputFieldBinding private constructor(f:DataBindingComponent, view:View, os:Array<Any?>) :
    EditableItemBinding(f, view, os[3] as AppCompatEditText, os[1] as AppCompatTextView) {
    /**
     * Reverse half of the two-way text binding, attached to the edit text by executeBindings. It
     * copies the current text into item.text and does nothing when there is no item. That set
     * fires registration slot 0 and so bit 0x1, which rebinds the edit text.
     */
    val textWatcher = object: InverseBindingListener {
        override fun onChange() {
            // Inverse of:
            // item.text
            val binding: EditableItemBinding = this@InputFieldBinding
            val itemTextGetTextValue = TextBindingAdapter.getTextValue(binding.editText)
            // item
            val item: AddressInputField? = binding.item
            item?.text?.set(itemTextGetTextValue)
        }

    }
    /**
     * Begins with every bit set; init's invalidateAll replaces it with 0x8 before the first pass.
     */
    var dirtyFlags:Long = -1L

    val labelView:AppCompatTextView
    val helperText:AppCompatTextView

    /**
     * Maps six view slots from the inflated layout; viewIds lets the divider in slot 5 be found by
     * its id.
     */
    constructor(f:DataBindingComponent, view:View) : this(f, view, ViewDataBinding.mapBindings(f, view, 6, null, viewIds))

    init {
            this.editText.setTag(null)
            (os[0] as ConstraintLayout).setTag(null)
            this.labelView = os[2] as AppCompatTextView
            this.labelView.setTag(null)
            this.helperText = os[4] as AppCompatTextView
            this.helperText.setTag(null)
            this.counterView.setTag(null)

        setRootTag(view)
        invalidateAll()
    }
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
             dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the item.text registration and slot 1 the item.errorText one, both made in
     * executeBindings. Only fieldId 0, which ObservableField reports when its value is set, marks
     * work, and returning true asks for a rebind.
     */
    override fun onFieldChange(localFieldId:Int, ref:Any?, fieldId:Int):Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeTextState(fieldId)
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                         dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeTextState(fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                 dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 lies in each of the masks 0xc, 0xd and 0xe, so a new item rereads every value.
     */
    override fun setItem(item:AddressInputField?) {
        this.item = item
        synchronized(this) {
             dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Taking and clearing the flags under the lock means a change that arrives during this pass
     * sets a fresh bit and gets its own pass.
     */
    override fun executeBindings() {
        var dirtyFlags:Long = 0L
        synchronized(this) {
             dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var errorTextOutputFieldError:Boolean = false
        var errorTextState:ObservableField<String>? = null
        var errorTextOutputField:String? = null
        var itemMaxLength:Int = 0
        var itemTextState:String? = null
        var itemOptional:Boolean = false
        var itemTitle:String? = null
        var itemPlaceholder:String? = null
        var imeOptions:Int = 0
        var focusChangeListener:Callback? = null
        var itemInputType:Int = 0
        val item:AddressInputField? = item
        // Example: with only an error change the snapshot is 0x2; 0x2 & 0xc and 0x2 & 0xd are zero
        // while 0x2 & 0xe is 0x2, so only the error views are redrawn.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xcL) != 0L && item != null) {
                // read item.title
                itemTitle = item.title
                // read item.imeAction
                imeOptions = item.imeAction
                // read item.maxLength
                itemMaxLength = item.maxLength
                // read item.clearAction
                focusChangeListener = item.clearAction
                // read item.inputType
                itemInputType = item.inputType
                // read item.optional
                itemOptional = item.optional
                // read item.placeholder
                itemPlaceholder = item.placeholder
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                // read item.text
                val textState:ObservableField<String>? = item?.text
                // Re-registering slot 0 on each pass moves the listener to the current item's text
                // field, so a replaced item's field no longer triggers rebinds.
                updateRegistration(0, textState)
                if (textState != null) {
                    itemTextState = textState.get()
                }
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                // read item.errorText
                errorTextState = item?.errorText
                updateRegistration(1, errorTextState)
                if (errorTextState != null) {
                    errorTextOutputField = errorTextState.get()
                }
                // A null error counts as empty, so errorTextOutputFieldError is false when the
                // error field is missing or holds null.
                var errorTextEmpty:Boolean = true
                if (errorTextOutputField != null) {
                    errorTextEmpty = errorTextOutputField.isEmpty()
                }
                errorTextOutputFieldError = !errorTextEmpty
            }
        }
        // With a null item these locals keep their defaults, so the hint, title and max length are
        // set to null, null and 0.
        if ((dirtyFlags and 0xcL) != 0L) {
            editText.setHint(itemPlaceholder)
            TextBindingAdapter.setMaxLength(editText, itemMaxLength)
            editText.setOnFocusChangeListener(SearchFocusListener(1, focusChangeListener))
            editText.setImeOptions(imeOptions)
            editText.setInputType(itemInputType)
            bindVisibility(labelView, itemOptional)
            TextBindingAdapter.setText(counterView, itemTitle)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            TextBindingAdapter.setText(editText, itemTextState)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            bindTextToField(editText, errorTextState)
            editText.setActivated(errorTextOutputFieldError)
            TextBindingAdapter.setText(helperText, errorTextOutputField)
            bindVisibility(helperText, errorTextOutputFieldError)
        }
        // Only full invalidation adds the watcher, not a new item or a text change, so it is added
        // once per invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {
            TextBindingAdapter.addTextWatcher(this.editText, textWatcher)
        }
    }
    companion object {
        val viewIds:SparseIntArray
        init {
            viewIds = SparseIntArray().apply { put(R.id.gl_v_divider, 5) }
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as AddressInputField?)
            else -> return false
        }
        return true
    }
}
