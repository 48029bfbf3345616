/*
 * Runs the login and sign-up flows behind the login screen: each request sets the shared loading
 * status in statusStore, calls a use case from useCaseGroup and answers through postState events
 * that the UI reacts to. existUserInfo is the usual entry point: it checks the SNS id, queries the
 * account, and either signs in through signInUser or routes the user toward sign-up. signUpUser
 * likewise chains into signInUser with the credentials the server returns. Every use-case call
 * receives the same compositeDisposable, which onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.login.viewmodel

import account.AllowedServiceTerms
import account.UserAccountInfo
import analytics.LogService
import base.BaseViewModel
import com.kakao.sdk.user.UserApiClient
import event.LogInEvent
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.InActiveAccountUserException
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import app.logging2.AppLog as ErrorLogger
import resource.Resource
import session.LoginManager
import user.session.UserSession as UserInfoManager
import signup.SignUpEvent
import status.LoadingStatusHolder
import usecase.UseCaseGroup
import util.SignUpMethodUtil

class LogInViewModel(
        private val logService: LogService,
        private val loginManager: LoginManager,
        private val stringProvider: ValidStringProvider,
        private val useCaseGroup: UseCaseGroup
) : BaseViewModel() {

    /**
     * Created on first use; onCleared touches it too, so it may be created there only to be
     * disposed.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Public so the UI can observe it; methods move it to LOADING before a request and to SUCCESS
     * or FAILURE when it ends.
     */
    val statusStore: LoadingStatusHolder = LoadingStatusHolder()

    init {
        // Registers this view model with logService as soon as it is constructed.
        logService.register(this)
    }

    override fun onCleared() {
        // Disposes whatever subscriptions the use cases added, so it must run only once the view
        // model is finished.
        compositeDisposable.dispose()
    }

    fun resetUseCases() {
        // The group is reset first, then the clear use case runs.
        useCaseGroup.resetUseCase.resetGroup()
        useCaseGroup.clearUseCase.clear()
    }

    /**
     * Request SNS Sign In
     *
     * @param authenticatedSnsId id authenticated by the SNS
     * @param method sign up method of the SNS
     */
    fun requestSnsSignIn(authenticatedSnsId: String, method: SignUpMethod) {
        // No request is made here; the status stays LOADING until the UI finishes SNS auth and
        // calls signInUser or markNetworkFailure.
        statusStore.status.set(NetworkStatus.LOADING)
        ErrorLogger.log("request sns signin : [${method}] - $authenticatedSnsId")
        postState(LogInEvent.RequestSnsSignIn(authenticatedSnsId, method))
    }

    /**
     * Public so the UI can end the loading state when the SNS step fails outside this class.
     */
    fun markNetworkFailure() {
        statusStore.status.set(NetworkStatus.FAILURE)
    }

    /**
     * SignIn User
     *
     * @param method sign up method of the account
     * @param id account id
     * @param password account password
     * @param phoneNumber phone number passed on for inactive accounts
     */
    fun signInUser(method: SignUpMethod, id: String, password: String, phoneNumber: String) {
        statusStore.status.set(NetworkStatus.LOADING)
        useCaseGroup.signInUseCase.signIn(id, password, method, compositeDisposable) { result ->
            when (result) {
                is Resource.Success -> {
                    statusStore.status.set(NetworkStatus.SUCCESS)

                    val signInResponse = result.data as SignInResponse
                    // The response's password field is what gets stored as the login token.
                    loginManager.saveToken(signInResponse.password)

                    // The session is updated before NavigateHome is posted, so the home screen
                    // finds it already filled.
                    UserInfoManager.SessionHolder.update(signInResponse)
                    postState(LogInEvent.NavigateHome)
                }
                is Resource.Error -> {
                    markNetworkFailure()
                    result.throwable.let {
                        // Empty unless the cause chain matches exactly: an
                        // InActiveAccountUserException whose cause is a
                        // LegacyInternalServerException with a SignInResponse body yields that
                        // body's id; any other cause, or a null id, leaves "".
                        var userName = ""

                        if (it is InActiveAccountUserException && it.cause != null) {
                            userName = (it.cause as? LegacyInternalServerException)
                                ?.let { serverException ->
                                    (serverException.body as? SignInResponse)?.id
                                }
                                ?: ""
                        }

                        // Inactive accounts get the entered password and phoneNumber passed back;
                        // every other error shows its message, which may be null.
                        when (it) {
                            is InActiveAccountUserException -> postState(LogInEvent.ShowInactiveAccount(userName, password, phoneNumber))
                            else -> postState(LogInEvent.ShowError(it.message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Sign Up User
     *
     * @param userAccountInfo account to sign up, signed in afterwards
     * @param inviteCode invite code entered by the user
     * @param allowedServiceTerms optional service terms the user agreed to
     */
    fun signUpUser(userAccountInfo: UserAccountInfo, inviteCode: String, allowedServiceTerms: AllowedServiceTerms) {
        statusStore.status.set(NetworkStatus.LOADING)
        // The use case takes the terms before the invite code, unlike this method's parameter
        // order.
        useCaseGroup.signUpUseCase.signUp(userAccountInfo, allowedServiceTerms, inviteCode, compositeDisposable) { result ->
            when (result) {
                is Resource.Success -> {
                    val signUp = result.data as Items
                    // Success is posted even when the response is null; only a non-null response
                    // leads on to sign-in.
                    postState(SignUpEvent.Success(signUp.signInResponse as SignInResponse?))

                    (signUp.signInResponse as SignInResponse?)?.let {
                        // A missing id or password is sent to signInUser as an empty string rather
                        // than skipping sign-in.
                        val id = it.id ?: ""
                        val pw = it.password ?: ""
                        // signInUser resets the status to LOADING, so the status is never set to
                        // SUCCESS here.
                        signInUser(userAccountInfo.signUpMethod, id, pw, userAccountInfo.phoneNumber)
                    }

                }
                is Resource.Error -> {
                    markNetworkFailure()

                    val exception = result.throwable
                    // A null message is logged as "", while ShowError still receives the original,
                    // possibly null, message.
                    val msg = exception.message ?: ""
                    val method = SignUpMethodUtil.toLogType(userAccountInfo.signUpMethod)
                    KinesisLogger.log(
                        pageName = PageName.join_fail,
                        section = Section.fail_alert,
                        eventName = EventName.BG,
                        stringProps = mapOf(PropertyKey.fail_alert to msg, PropertyKey.login_type to method)
                    )
                    postState(LogInEvent.ShowError(exception.message))
                }
            }
        }
    }

    /**
     * Exist User Info
     *
     * @param signUpInfo account to look up
     * @param authSnsId authenticated SNS id, must match the account's SNS id when not empty
     */
    fun existUserInfo(signUpInfo: UserAccountInfo, authSnsId: String) {
        // An empty authSnsId skips the check; for example authSnsId "a" with snsId "b" posts
        // NOT_AUTHENTICATION and leaves the status untouched.
        if (authSnsId.isNotEmpty() && signUpInfo.snsId != authSnsId)
            postState(LogInEvent.ShowError(stringProvider.get(ValidStringProvider.Valid.NOT_AUTHENTICATION)))
        else {
            statusStore.status.set(NetworkStatus.LOADING)
            useCaseGroup.existUserInfoUseCase
                .queryUserInfo(
                    signUpInfo.signUpMethod,
                    signUpInfo.snsId,
                    signUpInfo.password,
                    signUpInfo.phoneNumber,
                    compositeDisposable
                ) { result ->
                    val method = signUpInfo.signUpMethod

                    when (result) {
                        is Resource.Success -> {
                            // Set to SUCCESS only briefly, since signInUser immediately sets
                            // LOADING again.
                            statusStore.status.set(NetworkStatus.SUCCESS)
                            val response = result.data as SignInResponse
                            val id = response.id ?: ""
                            val pw = response.password ?: ""
                            // Missing credentials are passed on as empty strings.
                            signInUser(method, id, pw, signUpInfo.phoneNumber)
                        }
                        is Resource.Loading -> {
                            val loginTypeParam = mapOf(PropertyKey.login_type to SignUpMethodUtil.toLogType(method))
                            // A Loading result is treated as the sign-up path: a join-try event is
                            // logged with the login type.
                            KinesisLogger.log(pageName = PageName.join, eventName = EventName.BG, objectName = "member_join_try", stringProps = loginTypeParam)

                            // Ends the loading state before any sign-up screen or terms dialog
                            // appears.
                            markNetworkFailure()
                            when (method) {
                                SignUpMethod.LoginUserTypeKakaotalk -> {
                                    // Only Kakao accounts with needsTermsCheck go through the
                                    // terms fetch; the others log the empty-phone-number message
                                    // and go straight to sign-up.
                                    if (signUpInfo.needsTermsCheck) {
                                        // Stays without optional terms when the agreed terms cannot be loaded
                                        var allowedServiceTerms = AllowedServiceTerms(false, false)
                                        // The SDK answers asynchronously; ShowServiceTerms is
                                        // posted whether or not the fetch failed, with both flags
                                        // false on error.
                                        UserApiClient.instance.serviceTerms { terms, error ->
                                            if (error == null) {
                                                var eventPolicy = false
                                                var optionalPolicy = false

                                                val agreedTerms = terms?.allowedServiceTerms

                                                // Each flag becomes true only if a term with that
                                                // exact tag appears; a null list keeps both false.
                                                agreedTerms?.forEach {
                                                    if (it.tag == "auth-event-policy") {
                                                        eventPolicy = true
                                                    }
                                                    if (it.tag == "auth-privacy-policy-optional") {
                                                        optionalPolicy = true
                                                    }
                                                }

                                                allowedServiceTerms = AllowedServiceTerms(eventPolicy, optionalPolicy)
                                            }

                                            postState(LogInEvent.ShowServiceTerms(signUpInfo, allowedServiceTerms))
                                        }
                                    } else {
                                        ErrorLogger.logError("kakaoTalk : ${stringProvider.get(ValidStringProvider.Valid.EMPTY_PHONE_NUMBER)}")
                                        postState(LogInEvent.NavigateSignUp(signUpInfo))
                                    }
                                }
                                // These SNS types go directly to sign-up; any other method falls
                                // into the empty branch and posts no event.
                                SignUpMethod.LoginUserTypeNaver, SignUpMethod.LoginUserTypeFacebook, SignUpMethod.LoginUserTypeTwitter -> {
                                    postState(LogInEvent.NavigateSignUp(signUpInfo))
                                }
                                else -> {
                                }
                            }
                        }
                        is Resource.Error -> {
                            markNetworkFailure()
                            // A failed lookup also sends the user to sign-up, after the status is
                            // set to FAILURE.
                            postState(LogInEvent.NavigateSignUp(signUpInfo))
                        }
                    }
                }
        }
    }
}
