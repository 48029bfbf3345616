package app.util3

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * The selected form of a tab title: the whole text in bold. Unselecting sets the plain String
 * back, which drops the span again.
 */
fun CharSequence.toSelectedTabText(): CharSequence =
    SpannableString(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
