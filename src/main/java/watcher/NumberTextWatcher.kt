package watcher

import android.text.Editable
import android.text.TextWatcher
import kr.jalveren.iduscommon.v2.widgets.NumberEditText

/**
 * Keeps a [NumberEditText] numeric: after each edit the digits are taken from the text, capped at
 * the view's maxNumber, stored in numberText and shown through the view's format (the plain digits
 * when it has none). The cursor is put after the last digit shown.
 */
class NumberTextWatcher(private val editText: NumberEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        var digits = text.filter { it.isDigit() }
        val max = editText.maxNumber
        val number = digits.toLongOrNull()
        if (max != null && number != null && number > max.toLong()) {
            digits = max.toString()
        }
        editText.numberText = digits

        val format = editText.format
        val shown = if (format != null && digits.isNotEmpty()) String.format(format, digits.toInt()) else digits
        if (shown != text) {
            editText.removeTextChangedListener(this)
            editText.setText(shown)
            editText.setSelection(shown.indexOfLast { it.isDigit() } + 1)
            editText.addTextChangedListener(this)
        }
    }
}
