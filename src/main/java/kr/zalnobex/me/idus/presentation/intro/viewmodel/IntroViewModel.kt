/*
 * Runs the intro screen's startup sequence: loadUserConfiguration fetches a notice configuration,
 * keeps a notice text, logs a one-time first-open event and then starts the service-info request,
 * whose result MandatoryResponseHandler handles. That handler chooses between update prompts and
 * autoLogin, and autoLogin sends either Landing, carrying the stored notice, or Error. Every
 * RxJava subscription from these steps goes into one CompositeDisposable that onCleared disposes.
 * noticeMessage is the state shared between the first and last steps, so loadUserConfiguration has
 * to run before autoLogin for a notice to reach Landing.
 */
package kr.zalnobex.me.idus.presentation.intro.viewmodel

import base.BaseViewModel
import app.logging2.AppLog as ErrorLogger
import introaction.IntroAction
import introlog.LogService
import introusecase.UseCaseGroup
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorage
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider
import logging.LogServiceFactory
import manager.ServiceInfoManager
import user.session.UserSession as UserInfoManager
import resource.Resource

class IntroViewModel(
    val clientAppVersion: String,
    val clientAppVersionCode: String,
    val logService: LogService,
    val serviceInfoManager: ServiceInfoManager,
    val stringProvider: IntroStringProvider,
    val preferenceStorage: PreferenceStorage,
    val useCaseGroup: UseCaseGroup
) : BaseViewModel() {

    /**
     * Also receives the subscriptions that MandatoryResponseHandler's path starts, so disposing it
     * in onCleared stops every pending callback of the intro flow.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null unless a visible configuration arrived; autoLogin passes it unchanged into
     * IntroAction.Landing.
     */
    private var noticeMessage: String? = null

    init {
        logService.register(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadUserConfiguration() {
        useCaseGroup.userConfiguration.execute(
            type = clientAppVersionCode,
            disposableContainer = disposables
        ) {
            when (it) {
                is Resource.Success -> {
                    // Unchecked cast: a success payload of another type throws ClassCastException
                    // inside the callback.
                    val data = it.data as NoticeMessageResponse
                    if (data.isVisible) {
                        val message = data.message
                        // A null or empty server message falls back to the server-inspection
                        // string, so a message of "" shows R.string.server_inspection, while any
                        // non-empty message is shown as sent.
                        noticeMessage = when {
                            message.isNullOrEmpty() -> {
                                val code = IntroStringProvider.Code.SERVER_INSPECTION
                                when (code) {
                                    IntroStringProvider.Code.SERVER_INSPECTION -> stringProvider.getString(R.string.server_inspection)
                                }
                            }
                            else -> message
                        }
                    }
                }
                is Resource.Error -> ErrorLogger.log(it.throwable)
            }

            // The default is false, so the first-open event is only logged when the flag was
            // stored as true, and clearing it right after makes it fire at most once.
            val isFirstLaunch = preferenceStorage.getBoolean("pref_key_first_launch", false)
            if (isFirstLaunch) {
                preferenceStorage.setBoolean("pref_key_first_launch", false)
                KinesisLogger.log(
                    logLabel = LogLabel.first_open,
                    pageName = PageName.intro,
                    eventName = EventName.BG
                )
            }

            // Runs after both success and error of the configuration call, so noticeMessage is
            // already settled before the handler can reach autoLogin.
            val serviceInfoUseCase = useCaseGroup.serviceInfo
            serviceInfoUseCase.execute(
                disposableContainer = disposables,
                handle = MandatoryResponseHandler(this)
            )
        }
    }

    fun checkPermissionInfo() {
        preferenceStorage.apply {
            // The default is true: on fresh storage the first call sends FirstPermission and
            // stores false, and every later call sends Permission.
            if (getBoolean("first_permission_information_launch", true)) {
                sendAction(IntroAction.FirstPermission)
                setBoolean("first_permission_information_launch", false)
            } else {
                sendAction(IntroAction.Permission)
            }
        }
    }

    fun autoLogin() {
        useCaseGroup.userAutoLogin.execute(disposableContainer = disposables) {
            when (it) {
                is Resource.Success -> {
                    // Clears recently viewed products and syncs the login state before landing.
                    useCaseGroup.recentlyViewedProductManager.clear()
                    useCaseGroup.loginStateStore.sync()
                    sendAction(IntroAction.Landing(noticeMessage = noticeMessage))
                }
                is Resource.Error -> {
                    // For LegacyInternalServerException the exception message is used as the user
                    // id (empty when null), and the sign-up method falls back to email when the
                    // session has no user info; the error is logged and Error is sent for every
                    // error type.
                    when (val throwable = it.throwable) {
                        is LegacyInternalServerException -> {
                            val userId = throwable.message ?: ""
                            val signUpMethod =
                                UserInfoManager.getInstance().userInfo?.signUpMethod
                                    ?: SignUpMethod.LoginUserTypeEmail
                            LogServiceFactory.setLoginInfo(userId, signUpMethod)
                        }
                    }
                    ErrorLogger.log(it.throwable)
                    sendAction(IntroAction.Error)
                }
                else -> handleError(Throwable(), true)
            }
        }
    }
}
