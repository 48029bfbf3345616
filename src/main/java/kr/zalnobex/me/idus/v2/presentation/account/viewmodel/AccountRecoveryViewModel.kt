/*
 * Drives the dormant-account recovery screen. load fetches the account record, keeps it in
 * accountInfo and publishes its date text and network status through viewStateHolder.
 * checkInactiveAccount reads accountInfo for every request it builds, so it depends on an earlier
 * successful load. It reactivates the account through one of two use cases, then signs in either
 * directly with the constructor password or through an existence check for SNS accounts. A
 * successful sign-in saves the token, updates UserSession and sends SignInSuccess, after which
 * processPostSignIn is expected to run. All requests share one CompositeDisposable, which
 * onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.account.viewmodel

import androidx.activity.s_2
import androidx.databinding.ObservableField
import base.BaseViewModel
import event.AccountRecoveryViewEvent
import app.util3.orFalse
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.domain.ab.fetch
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.account.log.AccountRecoveryLogService
import app.logging2.logError
import login.LoginManager
import signup.SignUpMethodText
import accountmodel.AccountInfo
import result.ApiResult
import session.UserSession
import state.ViewStateHolder
import usecase.AccountRecoveryUseCase

class AccountRecoveryViewModel(
    private val useCase: AccountRecoveryUseCase,
    private val loginManager: LoginManager,
    private val logService: AccountRecoveryLogService,
    private val userId: String,
    private val password: String,
    private val userPhoneNumber: String
) : BaseViewModel() {

    interface ViewEvent

    /** What AccountRecoveryActivity calls: the screen's arguments and log service; the rest is injected. */
    interface Factory {
        fun create(
            userId: String,
            password: String,
            phoneNumber: String,
            logService: AccountRecoveryLogService
        ): AccountRecoveryViewModel
    }

    /**
     * Written only by a successful load. While it is null, most recovery arguments fall back to
     * empty strings and the Kakao branch is skipped.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * Passed to every use case call so that their subscriptions end together in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * load casts content to ObservableField<String> for the date text. The network status drives
     * the loading, success and failure UI for every request.
     */
    val viewStateHolder = ViewStateHolder(4)

    override fun onDetachView() {
        super.onDetachView()
        // Hands this view model to the log service each time the view detaches.
        logService.observeLogs(this)
    }

    fun load() {
        // LOADING stays set until the callback sets SUCCESS or FAILURE. Result types other than
        // Success and Failure leave it unchanged.
        viewStateHolder.networkStatus().set(NetworkStatus.LOADING)
        useCase.accountDateQueryUseCase.execute(userId, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    try {
                        // Any exception from this conversion, the logging or the cast below goes
                        // to the catch.
                        val data = s_2.i(it.data)
                        // Set before KinesisLogger.log because login_type is read back from
                        // logService.accountInfo.
                        logService.accountInfo = data
                        KinesisLogger.log(
                            pageName = PageName.dormant_account,
                            eventName = EventName.BG,
                            stringProps = LinkedHashMap<PropertyKey, Any?>().apply {
                                put(PropertyKey.login_type, SignUpMethodText.analytics(logService.accountInfo?.signUpMethod))
                            }
                        )
                        accountInfo = data
                        // The cast throws if content holds another type, and the catch then
                        // reports the error.
                        val dateField = viewStateHolder.content as ObservableField<String>
                        dateField.set(data.dateText)
                        viewStateHolder.networkStatus().set(NetworkStatus.SUCCESS)
                    } catch (e: Exception) {
                        e.logError()
                        // The caught exception is only logged. A new Throwable is reported with
                        // warning true, and the status becomes FAILURE.
                        handleError(Throwable(), true)
                    }
                }

                is ApiResult.Failure -> {
                    val throwable = it.throwable
                    throwable.logError()
                    handleError(throwable, true)
                }

                else -> {}
            }
        }
    }

    fun checkInactiveAccount() {
        // orFalse turns a null accountInfo into false, so without a record the general
        // reactivation branch runs.
        if (accountInfo?.let { it.signUpMethod == SignUpMethod.LoginUserTypeKakaotalk }.orFalse()) {
            viewStateHolder.networkStatus().set(NetworkStatus.LOADING)
            with(useCase) {
                // For example, when email is null or empty, the stored userPhoneNumber is sent as
                // the second argument.
                kakaoAccountUseCase.execute(
                    accountInfo?.providerId ?: "",
                    accountInfo?.email.takeIf { !it.isNullOrEmpty() } ?: userPhoneNumber,
                    disposables
                ) {
                    if (it is ApiResult.Success) {
                        logService.trackReactivateComplete()
                        signInWithSns()
                    } else {
                        if (it is ApiResult.Failure) {
                            val throwable = it.throwable
                            throwable.logError()
                            handleError(throwable)
                        }
                        // Every non-success result ends here at FAILURE, including a Failure that
                        // handleError has already reported.
                        viewStateHolder.networkStatus().set(NetworkStatus.FAILURE)
                    }
                }
            }
        } else {
            viewStateHolder.networkStatus().set(NetworkStatus.LOADING)
            with(useCase) {
                inactiveAccountUseCase.execute(
                    accountInfo?.providerId ?: "",
                    accountInfo?.userId ?: "",
                    accountInfo?.email ?: "",
                    accountInfo?.phoneNumber ?: "",
                    disposables
                ) {
                    when (it) {
                        is ApiResult.Success -> {
                            logService.trackReactivateComplete()
                            // Email accounts sign in with their userId and the constructor
                            // password. Every other sign-up method goes through signInWithSns.
                            if (accountInfo?.let { info -> info.signUpMethod == SignUpMethod.LoginUserTypeEmail }.orFalse()) {
                                signInUser(accountInfo?.userId ?: "", password, SignUpMethod.LoginUserTypeEmail)
                            } else {
                                signInWithSns()
                            }
                        }

                        is ApiResult.Failure -> {
                            val throwable = it.throwable
                            throwable.logError()
                            handleError(throwable)
                        }

                        else -> viewStateHolder.networkStatus().set(NetworkStatus.FAILURE)
                    }
                }
            }
        }
    }

    fun processPostSignIn() {
        with(useCase) {
            // PostSignInFinished is sent only from this result callback.
            abTestUseCase.fetch(
                onResult = { sendEvent(AccountRecoveryViewEvent.PostSignInFinished) }
            )
            // Runs right after the fetch is started, without waiting for its result.
            lifecycleHelper.execute()
        }
    }

    private fun signInWithSns() {
        try {
            viewStateHolder.networkStatus().set(NetworkStatus.LOADING)
            with(useCase) {
                // If accountInfo or its signUpMethod is null, valueOf gets a name that matches no
                // constant and throws IllegalArgumentException, which the catch below handles.
                existUserInfoUseCase.checkExistUser(
                    SignUpMethod.valueOf(accountInfo?.signUpMethod?.name ?: ""),
                    accountInfo?.accessToken ?: "",
                    accountInfo?.userId ?: "",
                    accountInfo?.email ?: "",
                    disposables
                ) {
                    when (it) {
                        is ApiResult.Success -> {
                            // SUCCESS lasts only until signInUser sets LOADING again.
                            viewStateHolder.networkStatus().set(NetworkStatus.SUCCESS)
                            val value = it.data
                            signInUser(
                                userId = value.aliasId ?: "",
                                password = value.encryptedPassword ?: "",
                                signUpMethod = value.signUpMethod ?: SignUpMethod.LoginUserTypeEmail
                            )
                        }

                        is ApiResult.Failure -> {
                            val throwable = it.throwable
                            throwable.logError()
                            handleError(throwable)
                        }

                        else -> viewStateHolder.networkStatus().set(NetworkStatus.FAILURE)
                    }
                }
            }
        } catch (e: Exception) {
            handleError(e)
            viewStateHolder.networkStatus().set(NetworkStatus.FAILURE)
        }
    }

    private fun signInUser(userId: String, password: String, signUpMethod: SignUpMethod) {
        viewStateHolder.networkStatus().set(NetworkStatus.LOADING)
        // Success ends at SUCCESS and Failure ends at FAILURE through handleError. Other results
        // leave the LOADING status set above.
        useCase.signInUseCase.execute(userId, password, signUpMethod, disposables) { response ->
            when (response) {
                is ApiResult.Success -> {
                    viewStateHolder.networkStatus().set(NetworkStatus.SUCCESS)
                    val data = response.data
                    // The response's encryptedPassword is the value stored as the token.
                    loginManager.saveToken(data.encryptedPassword)
                    UserSession.update(data)
                    sendEvent(AccountRecoveryViewEvent.SignInSuccess)
                }

                is ApiResult.Failure -> {
                    handleError(response.throwable)
                }

                else -> {}
            }
        }
    }

    /**
     * Only load passes warning as true. Every other caller reports with the default false.
     */
    private fun handleError(throwable: Throwable, warning: Boolean = false) {
        errorReporter.report(Pair(throwable, warning))
        viewStateHolder.networkStatus().set(NetworkStatus.FAILURE)
    }

    override fun onCleared() {
        // Disposing stops pending requests from delivering results after the view model is
        // cleared.
        disposables.dispose()
    }
}
