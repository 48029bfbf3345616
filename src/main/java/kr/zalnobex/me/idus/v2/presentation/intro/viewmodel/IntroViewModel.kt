/*
 * Drives the intro screen's startup sequence as a chain of nested use-case callbacks.
 * loadUserConfiguration fetches the user configuration and records any maintenance notice. It then
 * requests service info to store the display category and check the app version, which either
 * emits a forced or optional update effect or continues to userLoginStep. userLoginStep attempts
 * auto-login and ends by emitting either ShowNotice with the stored notice or Proceed. When the
 * chain starts from loadUserConfiguration, noticeMessage is assigned or left null before
 * userLoginStep reads it, and all subscriptions share one CompositeDisposable that onCleared
 * disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.intro.viewmodel

import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.showLoginError
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.data.prefs.PreferenceStorage
import kr.jalveren.iduscommon.improvement.api.exception.LegacyInternalServerException
import kr.jalveren.iduscommon.v2.domain.ab.SessionCleaner
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.improvement.api.data.service.DisplayCategoryInfo
import kr.zalnobex.me.idus.improvement.api.data.service.VersionInfo
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider
import qm.AppVersionReader
import sj.CategoryManager
import tj.UserSession
import app.logging2.AppLog as ErrorLogger
import vl.BaseViewModel
import xb0.IntroEffect
import zb0.IntroUseCaseGroup

class IntroViewModel(
    clientAppVersion: String,
    clientAppVersionCode: String,
    logService: IntroLogService,
    categoryManager: CategoryManager,
    stringProvider: IntroStringProvider,
    preferenceStorage: PreferenceStorage,
    useCaseGroup: IntroUseCaseGroup
) : BaseViewModel() {

    private val appVersion = clientAppVersion
    private val appVersionCode = clientAppVersionCode
    private val logService = logService
    private val categoryManager: CategoryManager = categoryManager
    private val stringProvider = stringProvider
    val preferenceStorage = preferenceStorage
    private val useCaseGroup = useCaseGroup
    /**
     * Collects the subscriptions that the use cases add, so that onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    // 점검 메세지  -- START
    var noticeMessage: String? = null
    // 점검 메세지  -- END

    init {
        // Registers this view model with the log service at construction, before any load method
        // runs.
        logService.observeLogs(this)
    }

    fun loadUserConfiguration() {
        // Everything after the result handling, including the mandatory-update request, runs
        // inside this callback, so it waits for the config response whether that response
        // succeeded or failed.
        useCaseGroup.userConfigUseCase.execute(appVersionCode, disposables) { response ->
            if (response is ApiResult.Success) {
                response.data.let { config ->
                    if (config.isShown) {
                        // Uses the server's message when it is non-empty; a null or empty message
                        // falls back to the localized SERVER_INSPECTION text, so a shown notice is
                        // never null.
                        noticeMessage = config.message?.takeIf { it.isNotEmpty() }
                            ?: IntroStringProvider.Code.SERVER_INSPECTION.let {
                                when (it) {
                                    IntroStringProvider.Code.SERVER_INSPECTION -> stringProvider.getString(
                                        R.string.idEr_007_SvDesc1
                                    )
                                }
                            }
                    }
                }
            } else if (response is ApiResult.Failure) {
                ErrorLogger.report(response.throwable)
            }

            preferenceStorage.run {
                // The flag defaults to false when missing, so first_open is logged only while a
                // stored true value exists, and clearing it first keeps later launches from
                // logging again.
                if (getBoolean("pref_key_first_launch", false)) {
                    putBoolean("pref_key_first_launch", false)

                    KinesisLogger.log(
                        logLabel = LogLabel.first_open,
                        pageName = PageName.intro,
                        eventName = EventName.BG
                    )
                }
            }

            useCaseGroup.mandatoryUpdateUseCase.execute(disposables) { response ->
                if (response is ApiResult.Success) {
                    // The display category is stored before the version check, because the check
                    // may end the chain with an update effect.
                    response.data.serviceInfo.apply {
                        commitDisplayCategoryInfo(displayCategoryInfo)
                        verifyAppVersion(versionInfo)
                    }
                } else if (response is ApiResult.Failure) {
                    response.throwable.also {
                        ErrorLogger.report(it)
                        // Publishes the failure paired with true on errorEvent, and the chain
                        // stops here without reaching the login step.
                        errorEvent.value = it to true
                    }
                } else errorEvent.value = Throwable() to true
            }
        }
    }

    private fun commitDisplayCategoryInfo(
        displayCategoryInfo: DisplayCategoryInfo?
    ) {
        // Returns without touching CategoryManager when the info or its version is null; otherwise
        // the version becomes the category id, which is set in memory and then persisted.
        val displayCategoryId = displayCategoryInfo?.version ?: return

        categoryManager.run {
            setDisplayCategoryId(displayCategoryId)
            savePreference(displayCategoryId)
        }
    }

    private fun verifyAppVersion(versionInfo: VersionInfo?) {
        // Only version info for the android platform is used; null info or any other platform
        // stops here, so neither an update effect nor the login step follows.
        val versionInfo = versionInfo?.takeIf { it.platform == "android" } ?: return
        // A missing minimum version counts as no forced update; when isVersionLower holds for the
        // minimum against appVersion, ForceUpdate is emitted and login is skipped.
        val mandatoryUpdateAppVersion = versionInfo.minimum?.version?.let {
            AppVersionReader.isVersionLower(it, appVersion)
        } ?: false
        if (mandatoryUpdateAppVersion) {
            emit(IntroEffect.ForceUpdate(versionInfo))
            return
        }

        // 선택 업데이트 여부 체크
        val isOptionalUpdate = versionInfo.recommend?.version?.let {
            // A missing recommended version means no optional update, so the flow goes straight to
            // login.
            AppVersionReader.isVersionLower(it, appVersion)
        } ?: false

        if (isOptionalUpdate) {
            with(preferenceStorage) {
                val lastVersionCode = versionInfo.lastVersion ?: ""
                // The stored target defaults to "0.0.0" when nothing was saved, and a null
                // lastVersion is replaced before the comparison.
                val newVersionCode = getString("optional_update_target_app_version", "0.0.0")

                // Shared Preference 저장된 버전코드와 최신 버전코드와 비교
                if (AppVersionReader.isVersionLower(lastVersionCode, newVersionCode ?: "")) {
                    // OptionalUpdate is emitted only when isVersionLower holds for lastVersion
                    // against the stored target; otherwise the recommendation is skipped and login
                    // continues.
                    emit(IntroEffect.OptionalUpdate(versionInfo))
                } else {
                    userLoginStep()
                }
            }
        } else {
            userLoginStep()
        }
    }

    fun userLoginStep() {
        useCaseGroup.userAutoLoginUseCase
            .execute(disposables) { response ->
                if (response is ApiResult.Success) {
                    // On success the login tracker and session store are reset before the notice
                    // is shown, and noticeMessage may still be null here.
                    useCaseGroup.loginTracker.reset()
                    SessionCleaner.clear(useCaseGroup.sessionStore)

                    emit(IntroEffect.ShowNotice(noticeMessage))
                } else if (response is ApiResult.Failure) {
                    response.throwable.let {
                        // Only this exception type shows a login error, using its message or an
                        // empty string and the current sign-up method, with email as the default;
                        // every failure is still reported and then Proceed is emitted.
                        if (it is LegacyInternalServerException) {
                            showLoginError(
                                it.message ?: "",
                                UserSession.userInfo?.signUpMethod ?: SignUpMethod.LoginUserTypeEmail
                            )
                        }
                        ErrorLogger.report(it)
                    }

                    emit(IntroEffect.Proceed)
                } else errorEvent.value = Throwable() to true
            }
    }

    override fun onCleared() {
        // Disposes every subscription that the use cases added to disposables.
        disposables.dispose()
    }

    interface Callbacks
}
