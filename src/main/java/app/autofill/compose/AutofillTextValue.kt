/*
 * Adapts a platform AutofillValue to AutofillTextSource and yields text only when the value holds
 * text.
 */
package app.autofill.compose

import android.view.autofill.AutofillValue

class AutofillTextValue(private val value: AutofillValue) : AutofillTextSource {
    override fun text(): CharSequence? {
        // isText is checked first because textValue throws for non-text values, so those return
        // null instead.
        return if (value.isText) value.textValue else null
    }
}
