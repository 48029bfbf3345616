/*
 * Binds an AddressFormState to a labelled text field with a required marker and error text, and
 * can switch that field to phone entry. Setters and observable callbacks OR bits into mDirtyFlags:
 * 0x1 input text, 0x2 error, 0x4 item, 0x8 selected and 0x10 full invalidate. executeBindings
 * takes and clears those bits under the lock and updates only the views whose masks match. Edits
 * flow back through mEditTextAttrChanged, which writes the typed text into the item's input field,
 * and that field's change then returns as bit 0x1.
 */
package app.binding2

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.form.AddressFormState
import viewadapters.bindTextToField
import app.model.bindVisibility
import app.util3.toBooleanOrFalse
import textutils.TextBindingAdapter

/**
 * The binding slots are 0 root, 1 label text, 2 required marker, 3 edit text and 4 error text;
 * mapBindings fills 5 slots with no includes.
 */
class PhoneInputBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : EditTextBinding2(
    bindingComponent,
        root,
        bindings[3] as AppCompatEditText?,
        bindings[1] as AppCompatTextView?
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null)
    )

    // writes the edited text back into the form state
    @JvmField
    val mEditTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Reads the current text and writes it into item.input, and the edit is dropped if the
        // item or its input is null. The set call notifies registration 0, which sets bit 0x1 so
        // the text is bound back on the next pass.
        override fun onChange() {
            val text = TextBindingAdapter.getTextString(editText)
            val item = this@PhoneInputBinding.item
            if (item != null) {
                val textField = item.input
                if (textField != null) {
                    textField.set(text)
                }
            }
        }
    }

    /**
     * Starts at -1, but init's invalidateAll overwrites it with 0x10 before the first bind.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mTextRequired: AppCompatTextView

    @JvmField
    val mTextError: AppCompatTextView

    /**
     * Kept so that the formatter is added at most once per binding; nothing here ever removes it.
     */
    private var phoneFormatter: PhoneNumberFormattingTextWatcher? = null

    init {
        editText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mTextRequired = bindings[2] as AppCompatTextView
        mTextRequired.tag = null
        mTextError = bindings[4] as AppCompatTextView
        mTextError.tag = null
        textView.tag = null
        setRootTag(root)
        // Queues the first full bind, which is also the pass that attaches the text watcher.
        invalidateAll()
    }

    public override fun executeBindings() {
        // Takes and clears the flags in one locked step, so any change made during the bind sets
        // bits for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this@PhoneInputBinding.item
        val selected = this@PhoneInputBinding.selected
        var enabled = false
        var hint: String? = null
        var label: String? = null
        var required = false
        var text: String? = null
        var errorVisible = false
        var errorMessage: String? = null
        // Read once ahead of the branches so that the registration and bindTextToField use the
        // same instance. It is null when bit 0x16 is clear, and in that case neither of them runs.
        val errorField = if (dirtyFlags and 0x16L != 0L) viewModel?.error else null
        if (dirtyFlags and 0x17L != 0L) {
            // With a null item these four values stay false or null, so the 0x14 block below
            // disables the field and clears the hint, the label and the required marker.
            if (dirtyFlags and 0x14L != 0L && viewModel != null) {
                label = viewModel.label
                required = viewModel.required
                hint = viewModel.placeholder
                // The form's readOnly flag is the field's enabled state: the checkout builds its typed-in fields with it left true.
                enabled = viewModel.readOnly
            }
            if (dirtyFlags and 0x15L != 0L) {
                val textField = viewModel?.input
                // Registration 0 routes changes to onCodeChanged, which sets bit 0x1.
                updateRegistration(0, textField)
                text = textField?.get()
            }
            if (dirtyFlags and 0x16L != 0L) {
                updateRegistration(1, errorField)
                errorMessage = errorField?.get()
                var errorEmpty = true
                // A null message counts as empty, so errorVisible ends up false. For example,
                // null gives false, "" gives false, and "x" gives true.
                if (errorMessage != null) {
                    errorEmpty = errorMessage.isEmpty()
                }
                errorVisible = !errorEmpty
            }
        }
        if (dirtyFlags and 0x14L != 0L) {
            editText.isEnabled = enabled
            editText.hint = hint
            bindVisibility(mTextRequired, required)
            TextBindingAdapter.setText(textView, label)
        }
        if (dirtyFlags and 0x15L != 0L) {
            TextBindingAdapter.setText(editText, text)
        }
        if (dirtyFlags and 0x16L != 0L) {
            bindTextToField(editText, errorField)
            // isActivated follows errorVisible, so drawable selectors keyed on state_activated can
            // style the field as in error.
            editText.isActivated = errorVisible
            TextBindingAdapter.setText(mTextError, errorMessage)
            bindVisibility(mTextError, errorVisible)
        }
        // Runs on a selected change or a full invalidate. When selected is not true nothing is
        // undone, so a phone inputType and formatter set earlier stay in place.
        if (dirtyFlags and 0x18L != 0L) {
            // The formatter is attached once and kept for later rebinds with bit 0x8 and
            // selected true.
            if (selected.toBooleanOrFalse()) {
                editText.inputType = InputType.TYPE_CLASS_PHONE
                if (phoneFormatter == null) {
                    val formatter = PhoneNumberFormattingTextWatcher()
                    editText.addTextChangedListener(formatter)
                    phoneFormatter = formatter
                }
            }
        }
        if (dirtyFlags and 0x10L != 0L) {
            // Only the full-invalidate bit attaches the watcher, so it is set once per
            // invalidateAll and not on item or text changes.
            TextBindingAdapter.setTextWatcher(editText, mEditTextAttrChanged)
        }
    }

    override fun setSelected(selected: Boolean?) {
        this@PhoneInputBinding.selected = selected
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        // 43 is the id that setVariable routes here; bit 0x8 reaches only the phone-mode block.
        notifyPropertyChanged(43)
        requestRebind()
    }

    override fun setItem(item: AddressFormState?) {
        this@PhoneInputBinding.item = item
        synchronized(this) {
            // Bit 0x4 is in every mask except 0x18 and 0x10, so a new item refreshes the label,
            // text and error but leaves phone mode and the watcher alone.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * There are no included bindings here, so only this binding's own flags count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with 0x10, which every mask contains, so the next pass rebinds all views
     * and attaches the watcher.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Registration 0 (input) goes to onCodeChanged for bit 0x1, and registration 1 (error) sets
     * 0x2 here. Only fieldId 0 marks a bit; other ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
            return false
        }
        return onCodeChanged(fieldId)
    }

    fun onCodeChanged(fieldId: Int): Boolean {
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
            43 -> setSelected(value as Boolean?)
            115 -> setItem(value as AddressFormState?)
            else -> return false
        }
        return true
    }
}
