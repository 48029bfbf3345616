package profile.update

import android.text.InputType

/** The soft keyboard an edit dialog's input asks for, as the input type it sets on the field. */
enum class KeyboardType(val inputType: Int) {
    PHONE(InputType.TYPE_CLASS_PHONE),
    EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
}
