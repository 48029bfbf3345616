/*
 * Sets TextView text covered end to end by one TextSpan; null input changes nothing.
 */
package app.dispatch7

import android.text.SpannableStringBuilder
import android.widget.TextView
import home.mapper.TextSpan

fun TextView.setSpannableText(text: CharSequence?) {
    if (text == null) return
    setText(SpannableStringBuilder(text).apply { setSpan(TextSpan(null), 0, length, 0) })
}
