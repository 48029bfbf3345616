package multiline

import android.text.SpannableString
import android.widget.TextView

/**
 * Sets a text of several lines (the order cancel request's policy lines, "• a\n• b") as a spannable text, so the
 * view keeps any span set on it later; null clears the view.
 */
fun setSpannableText(view: TextView, text: String?) {
    view.text = text?.let { SpannableString(it) }
}
