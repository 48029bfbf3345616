/*
 * Backs the screen that switches an account from another login type to email sign-up. The assisted
 * Factory supplies the logger, email, phone number, profile URL and login type, while the string
 * providers and b_2 come from injection. observeEvents fills profileState with the profile URL and
 * a text describing the switch. It then logs a background event for switch_to_email tagged with
 * the login type's key.
 */
package app.signup

import analytics.logEvent
import androidx.lifecycle.b_2
import app.analytics.switchemail.SwitchToEmailLogger
import app.auth.SignUpMethodNames
import app.coupon.my.CouponStringProvider
import app.presentation.search.SearchFormState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider

class EmailSignUpViewModel @AssistedInject constructor(
    @Assisted private val logService: SwitchToEmailLogger,
    @Assisted val email: String,
    @Assisted val phoneNumber: String,
    @Assisted val profileUrl: String,
    @Assisted loginType: String,
    val stringProvider: CouponStringProvider,
    val validStringProvider: ValidStringProvider,
    val useCase: b_2,
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            logService: SwitchToEmailLogger,
            email: String,
            phoneNumber: String,
            profileUrl: String,
            loginType: String
        ): EmailSignUpViewModel
    }

    val profileState =
        SearchFormState()

    private val disposables = CompositeDisposable()

    /**
     * Resolved from loginType on first read, which happens inside observeEvents when the
     * description text is built.
     */
    val loginMethod by lazy {
        SignUpMethodNames.getMethod(
            loginType
        )
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun observeEvents() {
        // The base setup runs first; the logger is attached to this view model before the
        // background event is logged.
        super.observeEvents()
        logService.attach(this)

        with(profileState) {
            query.set(profileUrl)
            keyword.set(getMethodDescription())
        }

        logEvent(
            pageName = PageName.switch_to_email,
            eventName = EventName.BG,
            stringProps = mapOf(
                PropertyKey.login_type to SignUpMethodNames.getMethodKey(loginMethod)
            )
        )
    }

    /**
     * Formats account_login_type twice and joins the results with an arrow, the current method's
     * label first and the email type's label second, then adds a newline and the email. A method
     * labelled A thus gives the formatted A text, " → ", the formatted email text, a line break
     * and the address.
     */
    private fun getMethodDescription(): String {
        with(stringProvider) {
            return context.getString(
                R.string.account_login_type,
                SignUpMethodNames.getMethodLabel(loginMethod)
            ) + " → " + context.getString(
                R.string.account_login_type,
                SignUpMethodNames.getMethodLabel(SignUpMethod.LoginUserTypeEmail)
            ) + "\n" + email
        }
    }
}
