/*
 * View model for the sign-up screens that drives email sign-up, account sign-up, SNS sign-in and
 * account verification. Each use case comes from SignUpUseCaseGroup and is cast to its concrete
 * type. Each request sets loadingState to LOADING and reports back through a callback object built
 * with this presenter. Outcomes reach the screens as SignUpAction entries, observed through
 * eventHandler.
 */
package signup.flow

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import android.util.Base64
import app.api.holder.SwitchingConsumer
import app.util.Result2
import animation.LoginCallback as VerificationCallback
import app.gesture.SnsSignInCallback
import app.logging2.AppLog
import app.observers.ErrorCallback
import app.callbacks2.ErrorHandlerWrapper
import app.compose.content.ShipDateChangeAction as SignUpResultCallback
import app.dralaza.NetworkStatusHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import payment.holder.PaymentApisHolder
import provider.factory.AuthTokenStore
import provider.factory.SignInUseCase as SignInRequest
import provider.factory.SignUpRequest
import login.LoginManager
import signin.action.SignUpAction
import productlog.ProductViewModel as SignUpLogService
import usecase.SignUpUseCaseGroup

/**
 * inviteCode and logService are supplied through Factory.create at runtime; the other parameters
 * are injected.
 */
class SignUpPresenter @AssistedInject constructor(
    @Assisted val inviteCode: String,
    @Assisted val logService: SignUpLogService,
    val loginManager: LoginManager,
    val stringProvider: ValidStringProvider,
    val useCaseGroup: SignUpUseCaseGroup,
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(inviteCode: String, logService: SignUpLogService): SignUpPresenter
    }

    /**
     * Lazy, so the CompositeDisposable is made on first use. onCleared reads value, which creates
     * the container if no request ran, then disposes it.
     */
    val disposables = lazy { CompositeDisposable() }

    /**
     * Screens read networkStatus here. It is set to LOADING when a request starts and to FAILURE
     * by showSnsFailure.
     */
    val loadingState = NetworkStatusHolder()

    init {
        // Registers this presenter with the log service as soon as it is built.
        logService.attach(this)
    }

    fun clearSession() {
        val featureKeyUseCase = useCaseGroup.abFeatureUseCase as AbFeatureKeyUseCase
        featureKeyUseCase.refreshAbFeatures()
        (useCaseGroup.authTokenUseCase as AuthTokenStore).clear()
    }

    fun signInWithSns(authenticatedSnsId: String, method: SignUpMethod) {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        AppLog.debug("request sns signin : [$method] - $authenticatedSnsId")
        // No request is made here; the SnsSignUp action is only emitted to observers. loadingState
        // stays LOADING until another call changes it.
        onEntityAdded(SignUpAction.SnsSignUp(authenticatedSnsId, method))
    }

    fun showSnsFailure() {
        loadingState.networkStatus.set(NetworkStatus.FAILURE)
    }

    /**
     * What the sign-in fragments observe (they share this presenter through the activity):
     * [EventHandler.event] carries each SignUpAction added with onEntityAdded, once.
     */
    inner class EventHandler {
        val event: app.event3.EventStream<Any> get() = entityEvents.stateEvent
    }

    /**
     * Created once per presenter; as an inner class it reads this presenter's entityEvents on each
     * access.
     */
    val eventHandler = EventHandler()

    /**
     * The answer of a screen started for a result (account recovery): 231 means the user is signed
     * in, so a view event is sent and the log-in activity closes.
     */
    fun handleActivityResult(result: androidx.activity.result.ActivityResult) {
        // Any other result code is ignored, so no event is sent.
        if (result.resultCode == 231) {
            sendEvent(SignUpAction.Finish())
        }
    }

    fun signUpWithEmail(
        method: SignUpMethod,
        id: String,
        password: String,
        phoneNumber: String,
    ) {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        val helper = useCaseGroup.signUpUseCase as SignUpRequest
        // The SnsSignInCallback receives this presenter plus phoneNumber and password, which the
        // helper call itself is not given.
        helper.signUpWithEmail(id, password, method, disposables.value,
            SnsSignInCallback(
                2,
                this,
                phoneNumber,
                password
            ) as (app.util.Result2<*>) -> Unit
        )
    }

    fun signUpWithAccount(
        userAccountInfo: UserAccountInfo,
        inviteCode: String,
        allowedServiceTerms: AllowedServiceTerms,
    ) {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        val apisHolder = useCaseGroup.accountUseCase as PaymentApisHolder
        val compositeDisposable = disposables.value
        // One result callback serves both outcomes: the error consumer below wraps failures in
        // Result2.Failure, and the subscriber reaches it through ErrorCallback.
        val resultCallback = SignUpResultCallback(this, 7, userAccountInfo)
        // doOnError runs the error consumer when the request fails. The call runs on the io
        // scheduler and delivers on the main thread. Gender is matched case-insensitively, so "F"
        // becomes female, "m" becomes male, and anything else becomes none.
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(
            apisHolder.apis.signUp(userAccountInfo.signUpMethod,
            if (userAccountInfo.signUpMethod === SignUpMethod.LoginUserTypeEmail) {
                // The email method sends the email as the login id; every other method sends
                // userAccountInfo.id.
                userAccountInfo.email
            } else {
                userAccountInfo.id
            },
            generateRandomId(userAccountInfo),
            userAccountInfo.phoneNumber,
            userAccountInfo.email,
            userAccountInfo.name,
            userAccountInfo.birthyear,
            userAccountInfo.birthday,
            when (userAccountInfo.gender.lowercase(Locale.ROOT)) {
                "female", "f" -> "female"
                "male", "m" -> "male"
                else -> "none"
            },
                "",
                allowedServiceTerms.allowedMarketing,
                allowedServiceTerms.allowedPersonalInformation,
                inviteCode,
                true,
                "A").subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()),
            SwitchingConsumer(
                27,
                // SwitchingCallback kind 25's body, moved here (its only builder): the error reaches the result callback as Result2.Failure.
                { thr: Any? -> resultCallback.invoke(Result2.Failure<Nothing>(thr as Throwable)); Unit }
            )
        ).subscribe(
            ErrorHandlerWrapper(
                kind = 20,
                target = ErrorCallback(
                    22,
                    resultCallback
                )
            )
        )
        // Added to the presenter's container so that onCleared cancels a pending sign-up.
        compositeDisposable.add(subscription)
    }

    // Email accounts send their password; other accounts get a generated value. Encoded as URL-safe Base64.
    private fun generateRandomId(userAccountInfo: UserAccountInfo) : String {
        // Example for a non-email method: time 1234 and randomPart 5678 give "12345678". With
        // divisor 2 that is 6172839, which is hex 5e30a7, so the value is "AG5e30a7".
        val userId =
            when (userAccountInfo.signUpMethod === SignUpMethod.LoginUserTypeEmail) {
                true -> userAccountInfo.password
                else -> {
                    val secureRandom = SecureRandom()
                    // randomPart falls in 100..1000099 and divisor in 1..10, so the division never
                    // divides by zero.
                    val randomPart = (secureRandom.nextDouble() * 1000000).toLong() + 100
                    val divisor: Int =
                        ((secureRandom.nextDouble() * 10).toInt() + 1)
                    // Joining the millisecond clock and randomPart as decimal text yields a digit
                    // string that BigInteger can parse.
                    val idStr = "" + Date().time + randomPart
                    val number = BigInteger(idStr)
                    val result = number.divide(BigInteger.valueOf(divisor.toLong()))
                    "AG" + result.toString(16)
                }
            }
        // Base64.URL_SAFE without NO_WRAP ends the output with a newline, which trim removes;
        // padding stays.
        return Base64.encodeToString(userId.toByteArray(), Base64.URL_SAFE).trim()
    }

    override fun onCleared() {
        // Cancels every request still held in the container when the view model is cleared.
        disposables.value.dispose()
    }

    // A non-empty id that differs from the account's id is rejected with an error message.
    fun verifyAccount(userAccountInfo: UserAccountInfo, snsId: String) {
        // An empty snsId skips the check and goes straight to sign-in.
        if (snsId.isNotEmpty() &&
            userAccountInfo.id != snsId
        ) {
            onEntityAdded(SignUpAction.Verified(stringProvider.toMessage(
                ValidStringProvider.Valid.NOT_AUTHENTICATION
            )))
            return
        }
        // LOADING is set only after the id check passes, so a rejected id leaves the status
        // unchanged.
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        val helper = useCaseGroup.signInUseCase as SignInRequest
        // Sends method, id, email and phone number; VerificationCallback receives the response
        // together with this presenter and the account info.
        helper.signInWithSns(
            userAccountInfo.signUpMethod,
            userAccountInfo.id,
            userAccountInfo.email,
            userAccountInfo.phoneNumber,
            disposables.value,
            VerificationCallback(this, 8, userAccountInfo) as (app.util.Result2<kr.zalnobex.me.idus.api.model.account.SignInResponse>) -> Unit)
    }
}
