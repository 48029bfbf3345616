/*
 * Drives sign-in and sign-up for the login screen. checkExistingUser asks whether an account
 * exists, and on success passes the returned alias id and encrypted password to signInUser.
 * signUpUser creates an account and then signs in the same way. Every use case call shares one
 * lazily created CompositeDisposable, which onCleared disposes, and each request writes to one
 * shared NetworkStatusHolder. Outcomes reach the view as commands or events sent through navigate:
 * error messages, the sign-up flow, Kakao terms, inactive-account handling and the finish signal.
 */
package kr.zalnobex.me.idus.v2.presentation.login.viewmodel

import base.BaseViewModel
import com.kakao.sdk.user.UserApiClient
import command.NetworkCommand
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.account.api.model.Items
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.exception.LegacyInternalServerException
import kr.jalveren.iduscommon.v2.api.exception.InActiveAccountUserException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider.Valid
import kr.zalnobex.me.idus.v2.presentation.login.log.LogInLogService
import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import mapper.LoginTypeMapper
import account.model.UserAccountInfo
import result.ApiResult
import session.UserSession
import signup.SignUpEvent
import status.NetworkStatusHolder
import usecase.LogInUseCaseGroup

class LogInViewModel(
    private val logService: LogInLogService,
    private val loginManager: LoginManager,
    private val stringProvider: ValidStringProvider,
    private val useCaseGroup: LogInUseCaseGroup
) : BaseViewModel() {

    /**
     * Created on first access to value. Because onCleared reads value, an instance is created and
     * disposed even if no request ever ran.
     */
    val compositeDisposable: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    /**
     * Set to LOADING at the start of each request method; results arriving in the callbacks move
     * it to SUCCESS or FAILURE.
     */
    private val statusHolder = NetworkStatusHolder()

    init {
        // Registers this view model with the log service during construction, before any request
        // method can run.
        logService.observeLogs(this)
    }

    interface Marker

    /**
     * Only changes the status and sends no command; used by the failure branches and by the
     * Loading branch of checkExistingUser.
     */
    fun setNetworkFailure() {
        statusHolder.status.set(NetworkStatus.FAILURE)
    }

    fun checkExistingUser(userAccountInfo: UserAccountInfo, code: String) {
        // A non-empty code must match authNum exactly, while an empty code skips the check.
        // Example: authNum "1234" with code "1243" stops here with the not-authenticated error,
        // and no request is made.
        if (code.isNotEmpty() && userAccountInfo.authNum != code) {
            navigate(NetworkCommand.ShowError(stringProvider.getValidMessage(Valid.NOT_AUTHENTICATION)))
            return
        }
        statusHolder.status.set(NetworkStatus.LOADING)

        // The callback can receive Success, Failure or Loading, and each outcome leads to a
        // different screen.
        useCaseGroup.existUserUseCase.execute(
            userAccountInfo.loginType,
            userAccountInfo.authNum,
            userAccountInfo.email,
            userAccountInfo.phoneNumber,
            compositeDisposable.value
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    statusHolder.status.set(NetworkStatus.SUCCESS)
                    val signInResponse : SignInResponse = result.result as SignInResponse
                    // A missing alias id or password falls back to an empty string, so signInUser
                    // still runs, with empty credentials.
                    val aliasId : String = signInResponse.aliasId ?: ""
                    val encryptedPassword : String = signInResponse.encryptedPassword ?: ""

                    signInUser(
                        userAccountInfo.loginType,
                        aliasId,
                        encryptedPassword,
                        userAccountInfo.phoneNumber
                    )
                }
                is ApiResult.Failure -> {
                    setNetworkFailure()
                    // A failure here is treated as no existing account, so the user is sent to
                    // sign-up with the same account info.
                    navigate(NetworkCommand.ShowSignUp(userAccountInfo))
                }
                is ApiResult.Loading -> {
                    // In the Loading outcome, the join start is logged and the status is set to
                    // FAILURE before the sign-up route is chosen by login type.
                    logService.callJoinStart(userAccountInfo.loginType)
                    setNetworkFailure()
                    when (userAccountInfo.loginType) {
                        SignUpMethod.LoginUserTypeKakaotalk -> {
                            // A first Kakao login queries the service terms; any other Kakao login
                            // reports the empty-phone message and goes straight to sign-up.
                            if (userAccountInfo.isFirstLogin) {
                                // Checks whether the Kakao account has agreed to the "auth-event-policy" terms
                                var isAuthEventPolicy = false
                                UserApiClient.instance.serviceTerms { serviceTerms, error ->
                                    if (error == null) {
                                        serviceTerms?.a()?.forEach { terms ->
                                            if (!terms.a().isNullOrEmpty() && terms.a() == "auth-event-policy") {
                                                isAuthEventPolicy = true
                                            }
                                        }
                                    }
                                    // Runs inside the terms callback whether or not the query
                                    // failed, so an error still opens the Kakao terms screen with
                                    // the flag left false.
                                    navigate(NetworkCommand.ShowKakaoTerms(userAccountInfo, isAuthEventPolicy))
                                }
                            } else {
                                ErrorLogger.report("" + stringProvider.getValidMessage(Valid.EMPTY_PHONE_NUMBER))
                                navigate(NetworkCommand.ShowSignUp(userAccountInfo))
                            }
                        }
                        // These providers go directly to sign-up; any other login type in the
                        // Loading outcome sends no command.
                        SignUpMethod.LoginUserTypeFacebook, SignUpMethod.LoginUserTypeTwitter, SignUpMethod.LoginUserTypeNaver -> {
                            navigate(NetworkCommand.ShowSignUp(userAccountInfo))
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    fun signUpUser(userAccountInfo: UserAccountInfo, inviteCode: String, isFemale: Boolean) {
        statusHolder.status.set(NetworkStatus.LOADING)

        useCaseGroup.signUpUseCase.execute(
            userAccountInfo, isFemale, inviteCode, compositeDisposable.value
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Sign-up returns its response wrapped in Items. The completed event is sent
                    // before sign-in starts and carries null when items is null.
                    val response : Items<SignInResponse> = result.result as Items<SignInResponse>
                    navigate(SignUpEvent.Completed(response.items as SignInResponse?))

                    val signInRes = response.items as SignInResponse?
                    if (signInRes != null) {
                        val accountId : String = signInRes.aliasId ?: ""
                        val encryptedPassword : String = signInRes.encryptedPassword ?: ""
                        signInUser(
                            userAccountInfo.loginType,
                            accountId,
                            encryptedPassword,
                            userAccountInfo.phoneNumber
                        )
                    }
                }
                is ApiResult.Failure -> {
                    setNetworkFailure()
                    val signupError = result.error
                    // Logs the failure with the login type mapped to its log type, using an empty
                    // string when the error has no message.
                    logService.callJoinFail(
                        signupError.message ?: "",
                        LoginTypeMapper.toLogType(userAccountInfo.loginType)
                    )
                    navigate(NetworkCommand.ShowError(signupError.message))
                }
                else -> Unit
            }
        }
    }

    /**
     * Signs in with the given id and password. phoneNumber is not sent to the use case; it is only
     * passed on in the inactive-account command.
     */
    fun signInUser(
        method: SignUpMethod,
        id: String,
        password: String,
        phoneNumber: String
    ) {
        statusHolder.status.set(NetworkStatus.LOADING)

        useCaseGroup.signInUseCase.execute(
            id,
            password,
            method,
            compositeDisposable.value
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    statusHolder.status.set(NetworkStatus.SUCCESS)

                    val response : SignInResponse = result.result as SignInResponse

                    val encryptedPassword2 : String? = response.encryptedPassword

                    // The encrypted password from the response, which may be null, is saved as the
                    // token before the session is updated and the finish command is sent.
                    loginManager.saveToken(encryptedPassword2)

                    UserSession.update(response)

                    // 로그인/가입 성공 시 이벤트 발생
                    navigate(NetworkCommand.FinishSignUp)
                }
                is ApiResult.Failure -> {
                    setNetworkFailure()
                    val error = result.error
                    // Inactive accounts are routed separately. The id falls back to an empty
                    // string if either cast fails, and the password and phone number given to this
                    // call are passed on unchanged.
                    if (error is InActiveAccountUserException) {
                        // The inactive account's id is carried in the legacy server error body
                        val legacyError = error.cause as? LegacyInternalServerException
                        val inactiveResponse = legacyError?.errorBody as? SignInResponse
                        navigate(
                            NetworkCommand.InActiveAccount(inactiveResponse?.aliasId ?: "", password, phoneNumber)
                        )
                    } else {
                        navigate(NetworkCommand.ShowError(error.message))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Disposing ends every subscription added to the shared container, and a disposed
     * CompositeDisposable also disposes anything added to it later.
     */
    override fun onCleared() = compositeDisposable.value.dispose()

    /**
     * Starts the A/B test fetch and then a reload, without changing the status or waiting for
     * either result.
     */
    fun loadServiceTerms() {
        useCaseGroup.abTestUseCase.fetch()
        useCaseGroup.reloadUseCase.reload()
    }

    fun signInWithSnsId(authenticatedSnsId : String, method : SignUpMethod) {
        statusHolder.status.set(NetworkStatus.LOADING)
        ErrorLogger.log("request sns signin : [${method}] - ${authenticatedSnsId}")
        // Sets LOADING and hands the actual sign-in to the view through a command; nothing here
        // resets the status afterwards.
        navigate(NetworkCommand.DirectSignInWithSnsId(authenticatedSnsId, method))
    }


}
