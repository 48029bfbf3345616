package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Parses this string as HTML in legacy mode, the way the app's HTML texts are shown. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
