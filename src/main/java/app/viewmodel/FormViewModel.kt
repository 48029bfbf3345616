/*
 * Holds observable form text and flags for data binding and keeps isAllValid in step with five
 * per-field validity flags. Listeners registered at construction recompute isAllValid whenever a
 * watched text field or any validity flag changes. This class never sets the per-field flags
 * itself, so isAllValid only becomes true after other code has set all five.
 */
package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.onBooleanChanged
import app.util3.onTextChanged

class FormViewModel(){
    val nameText = ObservableField("")
    val emailText = ObservableField("")
    val phoneText = ObservableField("")
    val passwordText = ObservableField("")
    val codeText = ObservableField("")
    val hintText = ObservableField("")
    val isLoading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val isChecked = ObservableBoolean(false)


    val isNameValid = ObservableBoolean(false)
    val isEmailValid = ObservableBoolean(false)
    val isPhoneValid = ObservableBoolean(false)
    val isPasswordValid = ObservableBoolean(false)
    val isCodeValid = ObservableBoolean(false)
    /**
     * Starts false, which matches the all-false initial flags, since no recompute runs at
     * construction.
     */
    val isAllValid = ObservableBoolean(false)

    init {
        nameText.onTextChanged(::updateAllValid)
        emailText.onTextChanged(::updateAllValid)
        phoneText.onTextChanged(::updateAllValid)
        passwordText.onTextChanged(::updateAllValid)
        isNameValid.onBooleanChanged(::updateAllValid)
        isEmailValid.onBooleanChanged(::updateAllValid)
        isPhoneValid.onBooleanChanged(::updateAllValid)
        isPasswordValid.onBooleanChanged(::updateAllValid)
        isCodeValid.onBooleanChanged(::updateAllValid)
    }

    fun updateAllValid() {
        // This is a plain conjunction, so with four flags true and isCodeValid false the result is
        // false.
        val _isAllValid = isNameValid.get() && isEmailValid.get() && isPhoneValid.get() &&
                isPasswordValid.get() && isCodeValid.get()
        isAllValid.set(_isAllValid)
    }
}
