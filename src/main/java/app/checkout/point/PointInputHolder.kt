/*
 * Binds a row with two point inputs and keeps each typed amount clamped to what its validator
 * allows. The idusPoint field is in tagLayoutSecond and the brireTo field is in tagLayoutFirst.
 * bind sets validator callbacks that clear a field's error only while that field has focus. It
 * then re-attaches one watcher per field and runs applyPointInput on the text already shown. After
 * every edit, each watcher calls applyPointInput with its own validator as the target and the
 * other as the second argument. The two fields therefore limit each other through the validators'
 * inputText.
 */
package app.checkout.point

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.binding2.FlowLayoutBinding2
import app.home.realtime.BaseViewHolder
import kotlin.math.max

class PointInputHolder(view: View) : BaseViewHolder(view) {
    /**
     * One watcher instance per holder lets bind remove and re-add the same object, so binding
     * again never stacks duplicate listeners on a field.
     */
    private val idusWatcher = IdusWatcher()
    private val giftWatcher = GiftWatcher()

    override fun bind(position: Int, data: Any) {
        data as PointItemModel

        val idusPointValidator = data.idusPoint
        val brireToValidator = data.brireTo
        // A null binding ends bind before any callback or watcher is wired.
        val itemBinding = binding as FlowLayoutBinding2? ?: return

        val brireToLayout = itemBinding.tagLayoutFirst
        val idusPointLayout = itemBinding.tagLayoutSecond

        itemBinding.setViewModel(data)
        // Pushes the new view model into the views right away, before their text is read below.
        itemBinding.executePendingBindings()

        // Errors are cleared only on the field that has focus, so a check run for one field leaves
        // the other field's error text as it was.
        idusPointValidator.onValid = {
            if (idusPointLayout.editText.isFocused) {
                idusPointLayout.setErrorText(null)
            }
        }
        idusPointValidator.onEmpty = {
            if (idusPointLayout.editText.isFocused) {
                idusPointLayout.setErrorText(null)
            }
        }
        brireToValidator.onValid = {
            if (brireToLayout.editText.isFocused) {
                brireToLayout.setErrorText(null)
            }
        }
        brireToValidator.onEmpty = {
            if (brireToLayout.editText.isFocused) {
                brireToLayout.setErrorText(null)
            }
        }

        idusPointLayout.editText.apply {
            // Removing before adding leaves exactly one copy of this watcher attached when a
            // recycled view is bound again.
            removeTextChangedListener(idusWatcher)
            addTextChangedListener(idusWatcher)

            val text = this.text.toString()
            // Clamps the text restored by binding. A setText inside fires the watcher, which
            // re-runs the clamp on text already in range, so the text settles after one more pass.
            applyPointInput(text, this, idusPointValidator, brireToValidator)
        }

        brireToLayout.editText.apply {
            removeTextChangedListener(giftWatcher)
            addTextChangedListener(giftWatcher)

            val text = this.text.toString()
            applyPointInput(text, this, brireToValidator, idusPointValidator)
        }
    }

    companion object {
        /**
         * Clamps the target's allowance using the other field's amount, then stores the result.
         * Example: maxPoints 5000, the other field holds "2,000", and the other validator has
         * usedPoints 0 and discountAmount 3000. maxPoint becomes 3000, so typing 4500 stores and
         * shows "3000", while typing 1200 stays "1200".
         */
        fun applyPointInput(
            inputText: String,
            editText: EditText,
            targetValidator: PointInputValidator?,
            otherValidator: PointInputValidator?
        ) {
            // Returns early when either validator is missing or the target is not editable (its
            // points are applied), so typed text is taken and clamped only while isEnabled is true.
            if (targetValidator == null || otherValidator == null || !targetValidator.isEnabled) return

            var maxPoint = targetValidator.maxPoints
            targetValidator.inputText = if (inputText.isNotEmpty()) {
                // Text that is still not a number after stripping, or too long for an Int, becomes
                // 0 and is stored as "0" in place of what was typed.
                val targetInputPoint = PointInputValidator.digitsOnly(inputText).toIntOrNull() ?: 0
                val otherInputPoint = PointInputValidator.digitsOnly(otherValidator.inputText).toIntOrNull() ?: 0
                if (otherValidator.usedPoints <= 0 && otherValidator.discountAmount != 0) {
                    // max keeps the allowance at zero or above, so when the other field already
                    // uses more than maxPoints, any positive input here is forced to 0.
                    maxPoint = max(maxPoint - otherInputPoint, 0)
                }
                (if (targetInputPoint > 0 && maxPoint < targetInputPoint) maxPoint else targetInputPoint).toString()
            } else {
                // Empty text is stored as is, so inputText stays empty rather than "0".
                inputText
            }

            val currentPoint = PointInputValidator.digitsOnly(targetValidator.inputText).toIntOrNull() ?: 0
            // hasValue is true only when a positive amount remains after clamping; "0" or empty
            // text sets it false.
            targetValidator.hasValue.set(currentPoint > 0)

            // Only changed text is written back, because setText fires the field's watcher again;
            // the cursor then moves to the end of the new text.
            if (targetValidator.inputText != inputText) {
                editText.apply {
                    setText(targetValidator.inputText)
                    setSelection(text?.length ?: 0)
                }
            }
        }
    }

    /**
     * Reads both validators from the binding's current view model, so a recycled holder works on
     * the item it was last bound to. A null view model gives null validators, and applyPointInput
     * then returns at once.
     */
    private inner class IdusWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (binding as FlowLayoutBinding2?)?.let {
                applyPointInput(s.toString(), it.tagLayoutSecond.editText, it.viewModel?.idusPoint, it.viewModel?.brireTo)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same as IdusWatcher, but for the brireTo field in tagLayoutFirst, with the two validators
     * swapped.
     */
    private inner class GiftWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (binding as FlowLayoutBinding2?)?.let {
                applyPointInput(s.toString(), it.tagLayoutFirst.editText, it.viewModel?.brireTo, it.viewModel?.idusPoint)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
