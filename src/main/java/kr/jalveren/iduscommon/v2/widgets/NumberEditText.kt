/*
 * An edit text that accepts only numbers and reads an optional format string resource and maximum
 * from its XML attributes. It attaches a NumberTextWatcher to itself. getNumber parses numberText
 * and returns 0 when that text is null or empty.
 */
package kr.jalveren.iduscommon.v2.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import kr.zalnobex.me.idus.R
import watcher.NumberTextWatcher

class NumberEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    companion object {
        const val UNSET = Int.MIN_VALUE
    }

    var numberText: String? = null

    var format: String? = null

    var maxNumber: Int? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NumberEditText).apply {
            // Index 1 holds the format resource; with the UNSET default, only a positive resource
            // id is looked up.
            val resIdFormat = getResourceId(1, UNSET)
            if (resIdFormat > 0) format = resources.getString(resIdFormat)

            val max = getInt(0, UNSET)
            // Any supplied value above Int.MIN_VALUE is kept, so max="100" sets maxNumber to 100.
            if (max > UNSET) maxNumber = max
        }.recycle()

        inputType = InputType.TYPE_CLASS_NUMBER

        addTextChangedListener(NumberTextWatcher(this))
    }

    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        // Turning selection off also hides the soft keyboard for this view's window.
        if (!selectable) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun getNumber(): Int {
        var number = 0
        val numberText = numberText
        if (numberText != null && !numberText.isEmpty()) {
            // parseInt throws NumberFormatException for text outside Int range, such as
            // "3000000000".
            number = Integer.parseInt(numberText)
        }
        return number
    }
}
