/*
 * Keeps the dialog's title text showing the input field's current length against 500, updated on
 * every text change.
 */
package app.dispatch

import android.text.Editable
import android.text.TextWatcher
import app.binding2.ConfirmDialogBinding

class CharacterCountWatcher(private val form: ConfirmDialogBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length comes from the field's own text rather than s, so 12 typed characters show
        // "(12/500)".
        val len = form.inputField.text.toString().length
        form.titleText.text = "($len/500)"
    }

    override fun afterTextChanged(s: Editable) {}
}
