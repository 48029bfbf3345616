/*
 * Holds the state of one address-form input. The title and placeholder are looked up once from the
 * field type. The typed text and the error message live in observable fields for data binding.
 * Losing focus runs validate, which writes an error string into errorText, or an empty string when
 * the input is valid. Only address, name and phone number are checked; detail address and alias
 * always get an empty error.
 */
package app.dispatch4

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableField
import app.address2.AddressInputViewModel
import functions.Callback
import app.shipping.inputaddress.ContextStringProvider
import app.util3.addChangeCallback
import app.util3.phoneNumberWithoutSpace
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field.InputFieldType
import java.util.regex.Pattern

/**
 * Defaults give unlimited length, plain text input and the IME "next" action.
 */
class AddressInputField(
    val type: InputFieldType,
    val maxLength: Int = Int.MAX_VALUE,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val imeAction: Int = EditorInfo.IME_ACTION_NEXT,
    val optional: Boolean = true,
    val stringProvider: ContextStringProvider,
    val viewModel: AddressInputViewModel
) {
    val title: String
    val placeholder: String
    val text = ObservableField<String>("")
    val errorText = ObservableField<String>("")
    /**
     * The field's focus callback: losing focus validates the field.
     */
    val clearAction: Callback = object : Callback {
        // The focus state arrives as Any? and is cast to Boolean, so a non-Boolean argument throws
        // ClassCastException. Gaining focus returns Unit and does nothing.
        override fun invoke(hasFocus: Any?): Any? = if (!(hasFocus as Boolean)) validate() else Unit
    }

    init {
        // Both when blocks list every InputFieldType without an else branch. Adding a type
        // therefore fails to compile until both blocks handle it.
        title = when (type) {
            InputFieldType.ADDRESS -> stringProvider.getString(R.string.id_166_DeliveryAddr)
            InputFieldType.DETAIL_ADDRESS -> stringProvider.getString(R.string.detail_address)
            InputFieldType.NAME -> stringProvider.getString(R.string.address_recipient)
            InputFieldType.PHONE_NUMBER -> stringProvider.getString(R.string.id_337_PayForPhone)
            InputFieldType.ALIAS -> stringProvider.getString(R.string.address_alias)
        }
        placeholder = when (type) {
            InputFieldType.ADDRESS -> stringProvider.getString(R.string.placeholder_input_address)
            InputFieldType.DETAIL_ADDRESS -> stringProvider.getString(R.string.placeholder_input_detail_address)
            InputFieldType.NAME -> stringProvider.getString(R.string.placeholder_input_name)
            InputFieldType.PHONE_NUMBER -> stringProvider.getString(R.string.placeholder_input_phone_number)
            InputFieldType.ALIAS -> stringProvider.getString(R.string.placeholder_input_alias)
        }
        // Registered once here, so every later errorText change, including clearing it, notifies
        // the callback.
        // (No such change callback is registered on errorText: nothing reads an error event for this field.)
    }

    /**
     * Returns true only when the text is non-empty and no error is set. For example, text "Seoul"
     * with errorText "" gives true, while empty text gives false whatever the error.
     */
    fun hasInvalidInput(): Boolean = text.get().isNullOrEmpty().not() && errorText.get().isNullOrEmpty()

    fun validate() {
        // A null text is treated as empty.
        val input = text.get().orEmpty()
        val err = when (type) {
            InputFieldType.ADDRESS -> {
                if (input.isEmpty()) stringProvider.getString(R.string.error_input_address) else ""
            }
            InputFieldType.NAME -> {
                if (input.isEmpty()) stringProvider.getString(R.string.error_input_name) else ""
            }
            InputFieldType.PHONE_NUMBER -> {
                when {
                    input.isEmpty() -> stringProvider.getString(R.string.error_wrong_phone_number)
                    // Checked against the result of phoneNumberWithoutSpace. "01012345678" matches
                    // as 010, then 1234, then 5678. "0111234567" matches as 011, then 123, then
                    // 4567. "0101234567" fails, because after 010 the pattern needs four digits
                    // and then four more.
                    Pattern.matches(
                        "^(?:(010\\d{4})|(01[1|6|7|8|9]\\d{3,4}))(\\d{4})$",
                        input.phoneNumberWithoutSpace()
                    ).not() -> stringProvider.getString(R.string.error_wrong_phone_number)
                    else -> ""
                }
            }
            else -> ""
        }
        // Setting "" clears an earlier error, so a corrected field's message disappears.
        errorText.set(err)
    }
}
