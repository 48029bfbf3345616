/*
 * Holds observable fields bound to the password form. Callbacks recompute the matching error flags
 * whenever a field changes.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import javax.inject.Inject
import observable.ValueChangeCallback
import observable.getOrEmpty
import validator.PasswordValidator

class TransformEmailTypeViewState @Inject constructor() {
    val textState = ObservableField("")
    val textStateSecond = ObservableField("")

    /**
     * The callback fires only on later changes, after passwordError is initialized. The error flag
     * is set when PasswordValidator rejects the value.
     */
    val password = ObservableField("").apply {
        addOnPropertyChangedCallback(ValueChangeCallback(this) {
            passwordError.set(!PasswordValidator.isValid(it))
        })
    }

    /**
     * The error is true when the confirmation is empty or does not match the current password. It
     * is re-evaluated only when the confirmation changes, not when the password does.
     */
    val passwordConfirm = ObservableField("").apply {
        addOnPropertyChangedCallback(ValueChangeCallback(this) {
            passwordConfirmError.set(
                it.isNotEmpty().not() ||
                    !PasswordValidator.isMatched(
                        it,
                        password.getOrEmpty()
                    )
            )
        })
    }

    val passwordError = ObservableBoolean(false)

    val passwordConfirmError = ObservableBoolean(false)
}
