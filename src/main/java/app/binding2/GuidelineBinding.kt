/*
 * Binds an AddressInputField to a labelled address row with two-way text: the field's text is
 * shown in hintView, and edits to hintView are written back through callback. mDirtyFlags uses 0x1
 * for text changes, 0x2 for errorText changes, 0x4 for a new view model and 0x8 for a full
 * invalidation. executeBindings takes and clears these flags to update only the affected views. A
 * user edit loops through callback, text.set and onFieldChange slot 0 into a rebind that writes
 * the same text back, and tapping the row runs TextClearHandler, which empties the text through
 * the same path.
 */
package app.binding2

import addressevents.AddressInputEvent
import app.dispatch4.AddressInputField
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter
import viewadapters.bindTextToField
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

/**
 * Maps the view array: index 3 is the clickable root layout, 4 the icon and 1 the title text,
 * passed to the base class; 2, 5, 6 and 7 are kept here.
 */
class GuidelineBinding private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        bindings: Array<Any?>
) : OrderItemBindingBase(bindingComponent, root,
        bindings[3] as androidx.constraintlayout.widget.ConstraintLayout,
        bindings[4] as androidx.appcompat.widget.AppCompatImageView,
        bindings[1] as AppCompatTextView
) {
    // views
    val labelView: androidx.appcompat.widget.AppCompatTextView
    val valueView: androidx.appcompat.widget.AppCompatTextView
    val hintView: androidx.appcompat.widget.AppCompatTextView
    val errorView: androidx.appcompat.widget.AppCompatTextView
    val labelText: AppCompatTextView
    // cached click handler
    var clickHandler: TextClearHandler? = null

    // inverse binding: writes the edited text back to viewModel.text
    val callback: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            // Reads the view and the current finalViewModel when the event fires, so after
            // setViewModel edits go to the new view model; with none, the edit is dropped.
            val text = TextBindingAdapter.getText(hintView)
            val currentViewModel = this@GuidelineBinding.finalViewModel
            if (currentViewModel != null) {
                val textField = currentViewModel.text
                textField?.set(text)
            }
        }
    }
    // dirty flag
    var mDirtyFlags: Long = -1L

    constructor(
        bindingComponent: DataBindingComponent,
        root: View
    ) : this(bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent,
                    root,
            9,
            null,
            sViewsWithIds)
    )
    init {
        // Index 8 is found through sViewsWithIds by its id.
        val vDivider = bindings[8] as Guideline
        this.rootLayout.tag = null
        this.iconView.tag = null
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).tag = null
        this.labelView = bindings[2] as androidx.appcompat.widget.AppCompatTextView
        this.labelView.tag = null
        this.valueView = bindings[5] as androidx.appcompat.widget.AppCompatTextView
        this.valueView.tag = null
        this.hintView = bindings[6] as androidx.appcompat.widget.AppCompatTextView
        this.hintView.tag = null
        this.errorView = bindings[7] as androidx.appcompat.widget.AppCompatTextView
        this.errorView.tag = null
        this.labelText = bindings[1] as AppCompatTextView
        this.labelText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 flags with only 0x8, which passes every mask, so the first
            // pass sets every view and adds the text watcher.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelText(fieldId)
            }
            1 -> {
                // Slot 1 is the errorText field; as with slot 0, only field id 0 marks it dirty.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeViewModelText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    // Listener Stub Implementations
    class TextClearHandler : Function0<Any?> {
        lateinit var viewModel: AddressInputField
        /**
         * Set as the click listener of rootLayout; the emptied text notifies slot 0, so the next
         * pass shows the empty-text views.
         */
        override fun invoke(): Any? {
            viewModel.text.set("") // AddressInputEvent.ClearText: the field owns its text
            return null
        }
    }
    override fun setViewModel(ViewModel: AddressInputField?) {
        this.finalViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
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
        var ViewModelTitle: String? = null
        var common: Boolean = false
        var ViewModelErrorText: String? = null
        var errorTextField: ObservableField<String>? = null
        var isTextEmpty: Boolean = false
        var isNotNull: Boolean = false
        var ViewModelText: String? = null
        var ViewModelOptional: Boolean = false
        var clickHandlerViewModel: TextClearHandler? = null
        if ((flushFlags and 0xfL) != 0L) {
            // With a null view model, title stays null, optional stays false and the row gets a
            // null click handler.
            if ((flushFlags and 0xcL) != 0L && viewModel != null) {
                ViewModelTitle = viewModel.title
                var handler = clickHandler
                if (handler == null) {
                    handler = TextClearHandler()
                    clickHandler = handler
                }
                handler.viewModel = viewModel
                clickHandlerViewModel = handler
                ViewModelOptional = viewModel.optional
            }
            // 0xd covers a text change, a new view model or a full rebind; an errorText change
            // alone (0x2) skips this block.
            if ((flushFlags and 0xdL) != 0L) {
                val textField = viewModel?.text
                updateRegistration(0, textField)
                ViewModelText = textField?.get() as String?
                isTextEmpty = ViewModelText?.isEmpty() ?: false
                // Null text counts as non-empty here. Examples: "" gives isTextEmpty true and
                // isNotNull false; null or "abc" gives isTextEmpty false and isNotNull true.
                isNotNull = !isTextEmpty
            }
            if ((flushFlags and 0xeL) != 0L) {
                errorTextField = viewModel?.errorText
                updateRegistration(1, errorTextField)
                ViewModelErrorText = errorTextField?.get() as String?
                if (ViewModelErrorText != null) {
                    common = ViewModelErrorText.isEmpty()
                    // The xor inverts the emptiness flag. Examples: "" gives false, "Required" gives
                    // true; null leaves it false.
                    common = common xor true
                }
            }
        }
        if ((flushFlags and 0xeL) != 0L) {
            // rootLayout is activated exactly when errorText is non-empty, the same flag that
            // drives errorView's visibility.
            this.rootLayout.setActivated(common)
            bindTextToField(this.hintView, errorTextField)
            TextBindingAdapter.setText(this.errorView, ViewModelErrorText)
            bindVisibility(this.errorView, common)
        }
        if ((flushFlags and 0xcL) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.rootLayout, clickHandlerViewModel)
            bindVisibility(this.labelView, ViewModelOptional)
            TextBindingAdapter.setText(this.labelText, ViewModelTitle)
        }
        if ((flushFlags and 0xdL) != 0L) {
            // iconView and valueView get isTextEmpty while hintView gets its opposite, so the
            // empty-state views and the text view are bound with opposite flags.
            bindVisibility(this.iconView, isTextEmpty)
            bindVisibility(this.valueView, isTextEmpty)
            TextBindingAdapter.setText(this.hintView, ViewModelText)
            bindVisibility(this.hintView, isNotNull)
        }
        if ((flushFlags and 0x8L) != 0L) {
            // Runs only with 0x8, which only invalidateAll sets, so a new view model keeps the
            // existing watcher; callback reads finalViewModel when it fires.
            TextBindingAdapter.addTextWatcher(this.hintView, callback)
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Maps the Guideline id to index 8, the slot read as vDivider in init.
            sViewsWithIds.put(R.id.gl_v_divider, 8)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as AddressInputField?)
            else -> return false
        }
        return true
    }
}
