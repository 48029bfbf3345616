/*
 * Recovers a dormant account and signs the user back in. load queries the dormant info for userId,
 * keeps it in accountInfo and publishes the dormant date. fetchInactiveAccount then reactivates
 * the account through the Kakao or the general repository, chosen by the stored sign-up method.
 * Email accounts sign in with the constructor password; other accounts go through signInWithSns,
 * which first looks up the user's credentials. Steps report progress through
 * statusHolder.networkStatus, and all subscriptions share one CompositeDisposable that is released
 * in onCleared.
 */
package kr.zalnobex.me.idus.presentation.account.recovery.viewmodel

import accountinfo.AccountInfo
import accountlog.AccountLogService
import accountmapper.toAccountInfo
import accountrecovery.AccountRecoveryRepository
import accountrecovery.StatusHolder
import base.BaseViewModel
import app.logging2.AppLog as ErrorLogger
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.ab.ResultObserver
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import login.LoginManager
import user.session.UserSession as UserInfoManager
import recoveryevent.ViewEvent
import resource.Resource
import signuplog.SignUpMethodUtil

class AccountRecoveryViewModel(
    private val useCase: AccountRecoveryRepository,
    private val loginManager: LoginManager,
    private val logService: AccountLogService,
    private val userId: String,
    private val password: String,
    private val userPhoneNumber: String
) : BaseViewModel() {
    /**
     * Holds every subscription started by the repository calls below, so that disposing it in
     * onCleared ends them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until load succeeds. If fetchInactiveAccount runs before that, the Kakao check
     * fails, so the general branch runs with every field sent as an empty string.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * The view observes these values: the network status and the dormant date set by load.
     */
    val statusHolder = StatusHolder()

    /**
     * Starts in LOADING; a Success result ends in SUCCESS and an Error ends in FAILURE, while any
     * other result leaves the status at LOADING.
     */
    fun load() {
        statusHolder.networkStatus.value = NetworkStatus.LOADING
        useCase.accountDataSource.queryDormantInfo(userId, disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    try {
                        // The mapping or the logging below may throw. The catch reports a new,
                        // empty Throwable as fatal, so the original exception reaches only
                        // ErrorLogger.
                        val logAccountInfo = result.data.toAccountInfo()

                        // This must be set before the Kinesis call, which reads the sign-up method
                        // back from logService.accountInfo.
                        logService.accountInfo = logAccountInfo

                        KinesisLogger.log(
                            pageName = PageName.dormant_account,
                            eventName = EventName.BG,
                            stringProps = linkedMapOf(
                                PropertyKey.login_type to SignUpMethodUtil.loginTypeName((logService.accountInfo?.signUpMethod))
                            )
                        )

                        // Assigned only after logging succeeds, so a failure above leaves
                        // accountInfo and the dormant date unchanged.
                        accountInfo = logAccountInfo
                        statusHolder.dormantInfo.value = logAccountInfo.dormantDate
                        statusHolder.networkStatus.value = NetworkStatus.SUCCESS
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                        // Load failures pass isFatal as true, while the reactivation and sign-in
                        // steps below pass false.
                        handleError(Throwable(), true)
                    }
                }

                is Resource.Error -> {
                    val error = result.throwable
                    ErrorLogger.log(error)
                    handleError(error, true)
                }

                else -> {}
            }
        }
    }

    /**
     * Registers a callback that posts PostSignIn when statusObservable emits. userInfoManager is
     * cleared as soon as observe returns.
     */
    fun processPostSignIn() {
        ResultObserver.observe(useCase.statusObservable, {
            postEvent(ViewEvent.PostSignIn)
        })

        useCase.userInfoManager.clear()
    }

    fun fetchInactiveAccount() {
        // Kakao accounts are reactivated with only the Kakao id and the access token, and always
        // continue through signInWithSns.
        if (accountInfo?.signUpMethod == SignUpMethod.LoginUserTypeKakaotalk) {
            statusHolder.networkStatus.value = NetworkStatus.LOADING
            useCase.kakaoAccountRepository.fetchByKakao(
                kakaoId = accountInfo?.kakaoId.orEmpty(),
                accessToken = accountInfo?.accessToken.orEmpty(),
                disposables = disposables
            ) { result ->
                when (result) {
                    is Resource.Success -> {
                        logService.recordFetchSuccess()
                        signInWithSns()
                    }

                    is Resource.Error -> {
                        ErrorLogger.log(result.throwable)
                        handleError(result.throwable, false)
                        statusHolder.networkStatus.value = NetworkStatus.FAILURE
                    }
                    else -> {
                        statusHolder.networkStatus.value = NetworkStatus.FAILURE
                    }
                }
            }
        } else {
            statusHolder.networkStatus.value = NetworkStatus.LOADING
            // Non-Kakao accounts also send the email and phone number. Any field missing from
            // accountInfo is sent as an empty string.
            useCase.inactiveAccountRepository.fetchInactive(
                kakaoId = accountInfo?.kakaoId.orEmpty(),
                email = accountInfo?.email.orEmpty(),
                accessToken = accountInfo?.accessToken.orEmpty(),
                phone = accountInfo?.phoneNumber.orEmpty(),
                disposables = disposables
            ) { result ->
                when (result) {
                    is Resource.Success -> {
                        logService.recordFetchSuccess()
                        // Email accounts sign in directly, with the email as the user id and the
                        // password passed to the constructor. The local userId shadows the
                        // constructor's userId.
                        if (accountInfo?.signUpMethod == SignUpMethod.LoginUserTypeEmail) {
                            val userId = accountInfo?.email.orEmpty()
                            val signUpMethod = SignUpMethod.LoginUserTypeEmail
                            statusHolder.networkStatus.value = NetworkStatus.LOADING
                            useCase.signInRepository.signIn(
                                userId = userId,
                                password = password,
                                signUpMethodType = signUpMethod,
                                disposables = disposables,
                                onComplete = signInUser()
                            )
                        } else signInWithSns()
                    }

                    is Resource.Error -> {
                        ErrorLogger.log(result.throwable)
                        // handleError already sets FAILURE, so this branch needs no separate
                        // status update.
                        handleError(result.throwable, false)
                    }
                    else -> {
                        statusHolder.networkStatus.value = NetworkStatus.FAILURE
                    }
                }
            }
        }
    }

    private fun signInWithSns() {
        try {
            statusHolder.networkStatus.value = NetworkStatus.LOADING
            useCase.existUserInfoUseCase.queryUserInfo(
                snsTypeName = SignUpMethod.valueOf(
                    accountInfo?.signUpMethod?.name ?: ""
                ),
                snsId = accountInfo?.snsId.orEmpty(),
                email = accountInfo?.email.orEmpty(),
                credentialToken = accountInfo?.accessToken.orEmpty(),
                disposables = disposables
            ) { result ->
                when (result) {
                    is Resource.Success -> {
                        // SUCCESS is shown only briefly, because the status returns to LOADING for
                        // the sign-in request below.
                        statusHolder.networkStatus.value = NetworkStatus.SUCCESS
                        val userId = result.data.userId.orEmpty()
                        val password = result.data.credential.orEmpty()
                        val signUpMethod =
                            result.data.signUpMethod ?: SignUpMethod.LoginUserTypeEmail
                        statusHolder.networkStatus.value = NetworkStatus.LOADING
                        useCase.signInRepository.signIn(
                            userId = userId,
                            password = password,
                            signUpMethodType = signUpMethod,
                            disposables = disposables,
                            onComplete = signInUser()
                        )
                    }

                    is Resource.Error -> {
                        ErrorLogger.log(result.throwable)
                        handleError(result.throwable, false)
                    }

                    else -> {
                        statusHolder.networkStatus.value = NetworkStatus.FAILURE
                    }
                }
            }
        } catch (e: Exception) {
            handleError(e, false)
            statusHolder.networkStatus.value = NetworkStatus.FAILURE
        }
    }

    /**
     * Builds the completion callback shared by both sign-in calls. On success it saves the token
     * and the session before posting SignInSuccess, so both are stored by the time the view
     * reacts.
     */
    private fun signInUser(): (Resource<SignInResponse>) -> Unit = { result ->
        when (result) {
            is Resource.Success -> {
                statusHolder.networkStatus.value = NetworkStatus.SUCCESS
                val accessToken = result.data.credential
                loginManager.saveToken(accessToken)
                UserInfoManager.SessionHolder.save(result.data)
                postEvent(ViewEvent.SignInSuccess)
            }
            is Resource.Error -> {
                handleError(result.throwable, false)
            }
            else -> {}
        }
    }

    /**
     * Shows the error first and then marks the status as FAILURE, so the view sees the failure
     * state even when the error is not fatal.
     */
    private fun handleError(throwable: Throwable, isFatal: Boolean) {
        showError(throwable, isFatal)
        statusHolder.networkStatus.value = NetworkStatus.FAILURE
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this view model from logService after the base class cleanup has run.
        logService.unregister(owner = this)
    }
}
