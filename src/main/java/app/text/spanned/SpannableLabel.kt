/*
 * Carries a label's integer text, optional styled text, link and event listener, plus a mutable
 * click callback.
 */
package app.text.spanned

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener

class SpannableLabel(val text: Int,
                     val spannable: SpannableStringBuilder?,
                     val link: String?,
                     val style: EntityEventListener?) {
    var onClick: (() -> Unit)? = null
}
