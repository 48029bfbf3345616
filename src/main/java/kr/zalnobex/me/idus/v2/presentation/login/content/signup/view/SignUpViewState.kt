/*
 * Holds the sign-up form's observable inputs and the flags derived from them. Each text field
 * passes a FieldChangeCallback to b, and its lambda recomputes the matching validity flag from the
 * new value. Each consent box registers a listener through LoadingIndicator.addOnChanged that
 * recomputes isAllAgreed. The privacy and marketing consents also drive each other, so changing
 * one can change the other before isAllAgreed is recomputed.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.signup.view

import account.ArtistRepository
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import extensions.FieldChangeCallback
import extensions.LoadingIndicator

class SignUpViewState {

    val email = ObservableField("").apply {
        b(FieldChangeCallback(this) {
            // Empty input always counts as invalid, whatever isValidEmail returns; for example ""
            // sets the flag to true.
            isEmailInvalid.set(!ArtistRepository.isValidEmail(it) || it.isEmpty())
        })
    }
    val nickName = ObservableField("").apply {
        b(FieldChangeCallback(this) {
            isNicknameEmpty.set(it.isEmpty())
        })
    }
    val password = ObservableField("").apply {
        b(FieldChangeCallback(this) {
            isPasswordInvalid.set(!ArtistRepository.isValidPassword(it))
        })
    }
    val passwordConfirm = ObservableField("").apply {
        b(FieldChangeCallback(this) {
            // Reads the current password text through LoadingIndicator.getText. Only a change to
            // passwordConfirm recomputes this flag, so later edits to password leave it as it was.
            // Empty input always counts as a mismatch.
            isPasswordConfirmMismatch.set(
                it.isEmpty() ||
                        !ArtistRepository.isMatched(it, LoadingIndicator.getText(password))
            )
        })
    }
    /**
     * birthDate and referralCode have no change callback, so no flag in this class follows them.
     */
    val birthDate = ObservableField("")
    val referralCode = ObservableField("")

    val isEmailInvalid = ObservableBoolean()
    val isNicknameEmpty = ObservableBoolean()
    val isPasswordInvalid = ObservableBoolean()
    val isPasswordConfirmMismatch = ObservableBoolean()
    /**
     * isPhoneInvalid and isCodeInvalid are never set inside this class.
     */
    val isPhoneInvalid = ObservableBoolean()
    val isCodeInvalid = ObservableBoolean()

    val isAgreeOver14YearsOld = ObservableBoolean().apply {
        LoadingIndicator.addOnChanged(this) { updateAllAgreed(this@SignUpViewState) }
    }
    val isAgreeTermsOfUse = ObservableBoolean().apply {
        LoadingIndicator.addOnChanged(this) { updateAllAgreed(this@SignUpViewState) }
    }
    val isAgreeRequiredPrivacy = ObservableBoolean().apply {
        LoadingIndicator.addOnChanged(this) { updateAllAgreed(this@SignUpViewState) }
    }
    val isAgreePrivacy = ObservableBoolean().apply {
        LoadingIndicator.addOnChanged(this) {
            // Marketing mirrors privacy both ways here: unticking privacy also unticks marketing,
            // and ticking it ticks marketing.
            isAgreeMarketing.set(it.get())
            updateAllAgreed(this@SignUpViewState)
        }
    }
    val isAgreeMarketing = ObservableBoolean().apply {
        LoadingIndicator.addOnChanged(this) {
            // Ticking marketing forces privacy on, but unticking marketing leaves privacy as it
            // is. The privacy listener then sets marketing to true again, which is no change, so
            // the chain stops.
            if (it.get()) isAgreePrivacy.set(true)
            updateAllAgreed(this@SignUpViewState)
        }
    }
    /**
     * Written only by updateAllAgreed. Setting it directly does not tick or untick the five boxes.
     */
    val isAllAgreed = ObservableBoolean()

    companion object {
        @JvmStatic
        private fun updateAllAgreed(signUpViewState: SignUpViewState) = with(signUpViewState) {
            isAllAgreed.set(
                isAgreeOver14YearsOld.get() &&
                        isAgreeTermsOfUse.get() &&
                        isAgreeRequiredPrivacy.get() &&
                        isAgreePrivacy.get() &&
                        isAgreeMarketing.get()
            )
        }
    }
}
