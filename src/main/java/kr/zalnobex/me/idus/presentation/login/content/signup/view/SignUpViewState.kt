/*
 * Holds the sign-up form's bindable fields and the flags derived from them. Through
 * FieldBinder.observe, each text field recomputes its own flag when it changes, and each agreement
 * checkbox recomputes isSignUpEnabled. isAgreePrivacy and isAgreeMarketing are linked, so changing
 * one can change the other.
 */
package kr.zalnobex.me.idus.presentation.login.content.signup.view

import binding.FieldBinder
import validation.TextValidator
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class SignUpViewState {
    val email: ObservableField<String> = ObservableField<String>("").apply {
        FieldBinder.observe(this) {
            // Set true when the address is empty or fails isValidEmail, so true marks an error;
            // e.g. "" gives true.
            isEmailValid.set(TextValidator.isValidEmail(it).not() || it.isEmpty())
        }
    }
    val nickName: ObservableField<String> = ObservableField<String>("").apply {
        FieldBinder.observe(this) {
            isNickNameEmpty.set(it.isEmpty())
        }
    }
    val password: ObservableField<String> = ObservableField<String>("").apply {
        FieldBinder.observe(this) {
            isPasswordInvalid.set(TextValidator.isValidPassword(it).not())
        }
    }
    val passwordConfirm: ObservableField<String> = ObservableField<String>("").apply {
        FieldBinder.observe(this) {
            // Recomputed only when the confirm field changes, comparing it to the password's
            // current value; an empty confirm counts as invalid.
            isPasswordConfirmInvalid.set(
                it.length <= 0 || TextValidator.isSamePassword(
                    password = it,
                    check = password.get()
                ).not()
            )
        }
    }
    val phoneNumber: ObservableField<String> = ObservableField<String>("")
    val birthDate: ObservableField<String> = ObservableField<String>("")

    val isEmailValid: ObservableBoolean = ObservableBoolean(false)
    val isNickNameEmpty: ObservableBoolean = ObservableBoolean(false)
    val isPasswordInvalid: ObservableBoolean = ObservableBoolean(false)
    val isPasswordConfirmInvalid: ObservableBoolean = ObservableBoolean(false)
    val isPhoneVerified: ObservableBoolean = ObservableBoolean(false)

    val isAgreeAll: ObservableBoolean = ObservableBoolean(false)
    val isAgreeOver14YearsOld: ObservableBoolean = ObservableBoolean(false).apply {
        FieldBinder.observe(this) {
            updateSignUpEnabled(this@SignUpViewState)
        }
    }
    val isAgreeTermsOfUse: ObservableBoolean = ObservableBoolean(false).apply {
        FieldBinder.observe(this) {
            updateSignUpEnabled(this@SignUpViewState)
        }
    }
    val isAgreeRequiredPrivacy: ObservableBoolean = ObservableBoolean(false).apply {
        FieldBinder.observe(this) {
            updateSignUpEnabled(this@SignUpViewState)
        }
    }
    val isAgreePrivacy: ObservableBoolean = ObservableBoolean(false).apply {
        FieldBinder.observe(this) {
            // Copies privacy into marketing, so unchecking privacy also unchecks marketing.
            isAgreeMarketing.set(it)
            updateSignUpEnabled(this@SignUpViewState)
        }
    }
    val isAgreeMarketing: ObservableBoolean = ObservableBoolean(false).apply {
        FieldBinder.observe(this) {
            // Only a check is pushed back to privacy. ObservableBoolean notifies only on a change,
            // so the privacy and marketing observers stop echoing after one round.
            if (it) {
                isAgreePrivacy.set(true)
            }
            updateSignUpEnabled(this@SignUpViewState)
        }
    }

    val isSignUpEnabled: ObservableBoolean = ObservableBoolean(false)

    /**
     * True only when all five agreements, marketing included, are checked; e.g. four checked with
     * marketing off gives false, and isAgreeAll plays no part.
     */
    private fun updateSignUpEnabled(signUpViewState: SignUpViewState) {
        signUpViewState.isSignUpEnabled.set(signUpViewState.isAgreeOver14YearsOld.get()
                && signUpViewState.isAgreeTermsOfUse.get()
                && signUpViewState.isAgreeRequiredPrivacy.get()
                && signUpViewState.isAgreePrivacy.get()
                && signUpViewState.isAgreeMarketing.get())
    }
}
