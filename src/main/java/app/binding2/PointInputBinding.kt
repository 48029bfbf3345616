/*
 * Binds an input row with apply and clear buttons to a PointInputValidator and two strings. Each
 * setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits under the lock, works out whether points are already applied and whether the input has a
 * value, and then touches only the views whose bits are set. The validator's hasValue is
 * registered as observable slot 0, so its changes come back through onFieldChange and refresh only
 * the apply button text. The two nested click handlers are cached in fields and re-pointed at the
 * current validator on each pass.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.f_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding
import app.checkout.order.CheckoutEvent
import app.checkout.point.PointInputValidator
import app.editor.EditorActionHandler as EditorActionListener
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter.bindText
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

class PointInputBinding private constructor(bindingComponent: f_2?, view: View, views: Array<Any?>) : InputLayoutBinding3(bindingComponent, view, views[2] as AppCompatEditText?) {
    @JvmField
    var clickHandler: ApplyClickHandler? = null
    @JvmField
    var clearHandler: ClearInputHandler? = null
    /**
     * Starts at -1, but the init block's invalidateAll replaces it with 0x10 before any binding.
     * Bits: 0x1 hasValue changed, 0x2 setHintText, 0x4 setErrorText, 0x8 setInputState, 0x10
     * invalidateAll. executeBindings also ORs in 0x20/0x40 (hasValue false/true) and 0x80/0x100
     * (not applied/applied) for its own pass.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val pointLayout: LinearLayoutCompat = views[0] as LinearLayoutCompat
    @JvmField
    val subtitleText: AppCompatTextView = views[1] as AppCompatTextView
    @JvmField
    val applyButton: AppCompatTextView = views[3] as AppCompatTextView
    @JvmField
    val clearButton: AppCompatTextView = views[4] as AppCompatTextView
    @JvmField
    val valueText: AppCompatTextView = views[5] as AppCompatTextView
    @JvmField
    val pointText: AppCompatTextView = views[6] as AppCompatTextView

    init {
        editText.setTag(null)
        pointLayout.setTag(null)
        subtitleText.setTag(null)
        applyButton.setTag(null)
        clearButton.setTag(null)
        valueText.setTag(null)
        pointText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null))

    /**
     * Stores the value into errorText, which executeBindings shows in valueText under mask 0x12.
     */
    override fun setHintText(variable: String?) {
        errorText = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(80)
        requestRebind()
    }

    /**
     * Stores the value into hintText, which executeBindings shows in subtitleText under mask 0x14.
     */
    override fun setErrorText(variable: String?) {
        hintText = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    override fun setInputState(variable: PointInputValidator?) {
        inputState = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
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
        val errorText = errorText
        val hintText = hintText
        val inputState = inputState
        var applyHandler: ApplyClickHandler? = null
        var clearInputHandler: ClearInputHandler? = null
        var inputListener: ((Any?) -> Any?)? = null
        var isApplied = false
        var isEditable = false
        var visiblePointLayout = false
        var pointLabel: String? = null
        var applyButtonText: String? = null

        // Mask 0x19 covers a hasValue change, a new validator or invalidateAll. The inner 0x18
        // block skips the validator-derived values when only hasValue changed.
        if ((dirtyFlags and 0x19L) != 0L) {
            if ((dirtyFlags and 0x18L) != 0L) {
                var availablePoint = 0
                if (inputState != null) {
                    // Handlers are created once and reused. With a null validator they stay null,
                    // and the buttons receive null handlers.
                    applyHandler = this.clickHandler ?: ApplyClickHandler().also { this.clickHandler = it }
                    applyHandler.viewModel = inputState
                    inputListener = inputState.inputListener
                    availablePoint = inputState.maxPoints
                    clearInputHandler = this.clearHandler ?: ClearInputHandler().also { this.clearHandler = it }
                    clearInputHandler.viewModel = inputState
                    // A disabled validator counts as applied. Example: isEnabled false gives
                    // isApplied true, so bit 0x100 is set, the edit text is disabled, the apply
                    // button is hidden and the clear button is shown.
                    isApplied = !inputState.isEnabled
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    if (isApplied) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                // maxPoints of 0 or less hides pointLayout. The label is formatted from the same
                // number, which is 0 for a null validator.
                visiblePointLayout = availablePoint > 0
                pointLabel = String.format(pointText.resources.getString(R.string.format_point), availablePoint)
                isEditable = !isApplied
            }
            val hasValue: ObservableBoolean? = inputState?.hasValue
            // Replaces whatever observable was in slot 0 with this one, so later hasValue changes
            // reach onFieldChange; a null validator unregisters it.
            updateRegistration(0, hasValue)
            val hasValueIsTrue = hasValue?.get() ?: false
            if ((dirtyFlags and 0x19L) != 0L) {
                if (hasValueIsTrue) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            applyButtonText = if (hasValueIsTrue) {
                applyButton.resources.getString(R.string.id_pointDiscountAllBtn)
            } else {
                applyButton.resources.getString(R.string.use_all)
            }
        }

        // applied: formatted applied point, otherwise the typed input
        var inputText: String? = null
        // Bit 0x100 is set above only when applied, so this formats usedPoints, or 0 for a null
        // validator.
        if ((dirtyFlags and 0x100L) != 0L) {
            val appliedPoint = inputState?.usedPoints ?: 0
            inputText = String.format(editText.resources.getString(R.string.format_space_point), appliedPoint)
        }
        val typedText = if ((dirtyFlags and 0x80L) != 0L && inputState != null) inputState.inputText else null
        // When not applied, the validator's typed inputText is used. Outside a 0x18 pass inputText
        // is null, but the edit text is not bound then.
        if ((dirtyFlags and 0x18L) != 0L) {
            if (!isApplied) {
                inputText = typedText
            }
        } else {
            inputText = null
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            editText.setEnabled(isEditable)
            bindText(editText, inputText)
            // A new listener is built on each 0x18 pass with 1 and the validator's inputListener,
            // which may be null.
            editText.setOnEditorActionListener(EditorActionListener(1, inputListener))
            bindVisibility(pointLayout, visiblePointLayout)
            bindVisibility(applyButton, isEditable)
            setThrottledClickListenerWithDelay(0L, applyButton, applyHandler)
            bindVisibility(clearButton, isApplied)
            setThrottledClickListenerWithDelay(0L, clearButton, clearInputHandler)
            bindText(pointText, pointLabel)
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            bindText(subtitleText, hintText)
        }
        // Also runs on a lone hasValue change, so the button text follows hasValue while the rest
        // of the row waits for the next 0x18 pass.
        if ((dirtyFlags and 0x19L) != 0L) {
            bindText(applyButton, applyButtonText)
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            bindText(valueText, errorText)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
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
     * Only slot 0, the validator's hasValue, is registered, so other slot ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeInputStateHasValue(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeInputStateHasValue(item: ObservableBoolean?, fieldId: Int): Boolean {
        // Field id 0 means the whole observable changed. Setting bit 0x1 makes the next
        // executeBindings refresh the apply button text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    class ApplyClickHandler : Function0<Any?> {
        /**
         * Assigned in executeBindings before the handler is attached; invoking it earlier would
         * throw for an uninitialized lateinit.
         */
        lateinit var viewModel: PointInputValidator

        override fun invoke(): Any? {
            viewModel.validate()
            return null
        }
    }

    class ClearInputHandler : Function0<Any?> {
        lateinit var viewModel: PointInputValidator

        /**
         * Clears the validator's typed text, then reports a PointUseEvent of 0 with the
         * validator's pointType to its eventHandler.
         */
        override operator fun invoke(): Any? {

            viewModel.inputText = ""
            viewModel.eventHandler.onEntityUpdated(CheckoutEvent.PointUseEvent(0, viewModel.pointType))
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            80 -> setHintText(value as String?)
            108 -> setErrorText(value as String?)
            115 -> setInputState(value as PointInputValidator?)
            else -> return false
        }
        return true
    }
}
