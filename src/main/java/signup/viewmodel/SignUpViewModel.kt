/*
 * Collects sign-up form input, checks it in a fixed order, and turns the outcome into one of two
 * UI events. observeEvents attaches the log tracker and prefills the shared FormViewModel from
 * constructor values. signUp reads that same form back, so the prefilled fields appear only once
 * observeEvents has run. Results leave only through onEntityAdded, and the CompositeDisposable is
 * released in onCleared.
 */
package signup.viewmodel

import app.login.tracking.LoginTypeTracker
import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import account.model.isNonEmptyEqual
import account.model.isPasswordValid
import account.model.matchesPattern
import signin.action.SignUpAction
import app.viewmodel.FormViewModel
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity

/**
 * snsId becomes the account's userId for every method other than LoginUserTypeEmail. birthyear
 * goes into ageRange, and inviteCode only fills hintText. validationStringProvider turns a failed
 * check into the message the user sees.
 */
class SignUpViewModel(
    val logService: LoginTypeTracker,
    val method: SignUpMethod,
    val snsId: String,
    val email: String,
    val name: String,
    val birthyear: String,
    val birthday: String,
    val inviteCode: String,
    private val validationStringProvider: ValidStringProvider
) : BaseEventViewModel() {
    /**
     * The form's observable fields are the state the view binds to; signUp reads its values from
     * here, not from parameters.
     */
    val formState = FormViewModel()
    /**
     * Owned by this view model and disposed in onCleared; nothing in signUp subscribes to it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * apply hands back the result of super.observeEvents() unchanged, after the setup inside has
     * run on it.
     */
    override fun observeEvents() = super.observeEvents().apply {
        logService.observeLogs(this@SignUpViewModel)
        formState.run {
            nameText.set(email)
            emailText.set(name)
            hintText.set(inviteCode)
            // isChecked is true only for e-mail sign-up; every SNS method leaves it false.
            isChecked.set(method == SignUpMethod.LoginUserTypeEmail)
        }
    }

    /**
     * The form's submit (the action button): checks the fields in the form's order and the required agreements, posts
     * the first failure's message as [SignUpAction.Verified] (the fragment shows it), and otherwise posts
     * [SignUpAction.TermsAgreed] with the account and the optional consents, which the fragment hands to
     * SignUpPresenter.signUpWithAccount. nameText holds the e-mail and emailText the name (as observeEvents fills them).
     */
    fun signUp(over14: Boolean, termsOfUse: Boolean, privacy: Boolean, personalInformation: Boolean, marketing: Boolean) {
        // E-mail, name and phone are trimmed before both the checks and the account, so
        // surrounding spaces never fail a check; the two passwords are not trimmed.
        val emailValue = formState.nameText.get().orEmpty().trim()
        val nameValue = formState.emailText.get().orEmpty().trim()
        val phoneValue = formState.phoneText.get().orEmpty().trim()
        val password = formState.passwordText.get().orEmpty()
        val passwordConfirm = formState.codeText.get().orEmpty()
        // when stops at the first failing check, so an empty name together with unchecked terms
        // reports only EMPTY_NAME.
        val invalid = when {
            !emailValue.matchesPattern() -> ValidStringProvider.Valid.CHECK_EMAIL_FORMAT
            nameValue.isEmpty() -> ValidStringProvider.Valid.EMPTY_NAME
            phoneValue.isEmpty() -> ValidStringProvider.Valid.EMPTY_PHONE_NUMBER
            // The number's format as the SMS authentication checks it (digits, spaces and dashes).
            !SmsAuthActivity.isDigitsOnly(phoneValue) -> ValidStringProvider.Valid.CHECK_PHONE_NUMBER
            // Emptiness is tested before isPasswordValid so that an empty password gets its own
            // message.
            password.isEmpty() -> ValidStringProvider.Valid.EMPTY_PASSWORD
            !password.isPasswordValid() -> ValidStringProvider.Valid.NOT_VALIDED_PASSWORD
            !passwordConfirm.isNonEmptyEqual(password) -> ValidStringProvider.Valid.NOT_CONFRIRMED_PASSWORD
            // The agreement flags are checked only after every field passes; marketing and
            // personalInformation never block sign-up.
            !over14 -> ValidStringProvider.Valid.CHECK_OVER_14YEARS_OLD
            !termsOfUse -> ValidStringProvider.Valid.CHECK_TERMS_OF_USE
            !privacy -> ValidStringProvider.Valid.CHECK_PRIVACY
            else -> null
        }
        // On a failure no account is built and nothing else is posted.
        if (invalid != null) {
            onEntityAdded(SignUpAction.Verified(validationStringProvider.toMessage(invalid)))
            return
        }
        val account = UserAccountInfo(
            userId = if (method == SignUpMethod.LoginUserTypeEmail) emailValue else snsId,
            email = emailValue,
            name = nameValue,
            mobile = phoneValue,
            ageRange = birthyear,
            birthday = birthday,
            snsMethod = method,
            password = password,
            passwordConfirm = passwordConfirm,
        )
        // AllowedServiceTerms takes marketing first, then personalInformation.
        onEntityAdded(SignUpAction.TermsAgreed(account, AllowedServiceTerms(marketing, personalInformation)))
    }

    /**
     * validationStringProvider is not among create's parameters.
     */
    interface Factory {
        fun create(
            logService: LoginTypeTracker,
            method: SignUpMethod,
            snsId: String,
            email: String,
            name: String,
            birthyear: String,
            birthday: String,
            inviteCode: String
        ): SignUpViewModel
    }
}
