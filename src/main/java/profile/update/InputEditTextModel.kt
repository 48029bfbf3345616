package profile.update

import android.content.Context
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * The input of an edit dialog (UserInfoActivity.usePersistDialog): the value being edited, starting at the current
 * one, and the keyboard it is typed with. The dialog's confirm button sends [text].
 */
class InputEditTextModel(
    var text: CharSequence?,
    val keyboardType: KeyboardType
) {

    /** The dialog's input field, showing [text] and writing every change back to it. */
    fun inputView(context: Context): EditText = EditText(context).apply {
        inputType = keyboardType.inputType
        setText(this@InputEditTextModel.text)
        setSelection(length())
        doAfterTextChanged { this@InputEditTextModel.text = it?.toString() }
    }
}
