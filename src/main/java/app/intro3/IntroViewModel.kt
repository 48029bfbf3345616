package app.intro3

import androidx.lifecycle.LiveData
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService
import app.logging2.AppLog
import app.prefs.PreferenceStorage
import user.session.LogoSchemeStore
import app.startup.StartupState
import app.update.state.UpdateState
import app.event3.BaseEventViewModel
import app.gift.recommend.RecommendHandler
import app.ui.common.ErrorObserver
import app.util.Result2
import app.util3.ConsumableEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import kr.zalnobex.me.idus.api.model.intro.SplashItem
import kr.zalnobex.me.idus.api.model.intro.SplashLogo
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider
import resource.Resource

/**
 * Drives the intro screen: loads the splash image at creation and performs auto sign-in on
 * request.
 */
class IntroViewModel(
    val clientAppVersion: String,
    val clientAppVersionCode: String,
    val logService: IntroLogService,
    val serviceInfoManager: LogoSchemeStore,
    val stringProvider: IntroStringProvider,
    val preferenceStorage: PreferenceStorage,
    val useCaseGroup: StartupState
) : BaseEventViewModel() {

    @JvmField
    var lastLoginId: String? = null

    val compositeDisposable = CompositeDisposable()

    /**
     * Registers as a log observer before any request starts.
     */
    init {
        logService.observeLogs(this)
        val splashUseCase = useCaseGroup.splashConfigUseCase
        // Loading starts as soon as the view model is created; the disposable ties it to the view
        // model's lifetime.
        splashUseCase.dataSource.introApis.fetchSplashConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSplashConfigLoaded(it) }, { AppLog.logErrorTagged("Splash config failed", it) })
                .let{
                    compositeDisposable.add(it)
                }
    }

    /**
     * Signs the stored user (or the guest made at start-up) back in. Success lets the view open the
     * next screen through [singleEvent]; a failure sends it to the log-in screen.
     */
    fun signIn() {
        val autoLoginUseCase = useCaseGroup.autoLoginUseCase
        autoLoginUseCase.execute(compositeDisposable) { result ->
            when (result) {
                is Resource.Success -> sendAction(result.data)
                is Resource.Error -> {
                    AppLog.logError(result.error)
                    publish(UpdateState.UpdateSkipped)
                }
                else -> handleError(Throwable(), true)
            }
        }
    }

    /**
     * Disposes both the splash and sign-in subscriptions so no callback reaches a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Only the first call, which sees the default true, publishes UpdateDismissed and clears the
     * flag; later calls publish NoUpdateState.
     */
    fun routeToPermissionInfo() {
        if (preferenceStorage.getBoolean("first_permission_information_launch", true)) {
            publish(UpdateState.UpdateDismissed)
            preferenceStorage.putBoolean("first_permission_information_launch", false)
        } else {
            publish(UpdateState.NoUpdateState)
        }
    }

    /** Screen states for [IntroStateObserver]; each one is handled once. */
    val uiState: LiveData<ConsumableEvent<Any>> get() = viewEvents

    /** One-shot signal that start-up is done and the next screen may open. */
    val singleEvent: LiveData<ConsumableEvent<Any>> get() = viewActions

    /** The preferences the update dialog writes the postponed version to. */
    val preferences: PreferenceStorage get() = preferenceStorage

    private fun publish(state: UpdateState) {
        emit(state)
    }

    /**
     * The splash shown at the last start, as stored when its config was loaded; null when none was
     * stored yet (the bundled splash is shown then).
     */
    fun getCachedSplash(): SplashItem? {
        val image = preferenceStorage.getString(KEY_SPLASH_IMAGE, null)
        if (image.isNullOrEmpty()) return null
        return SplashItem(image, SplashLogo(preferenceStorage.getBoolean(KEY_SPLASH_LOGO_VISIBLE, false)))
    }

    /**
     * Stores the current splash for the next start and hands both URLs to the view, which caches
     * the current image and prefetches the next one.
     */
    private fun onSplashConfigLoaded(response: SplashConfigResponse) {
        val current = response.current ?: return
        preferenceStorage.putString(KEY_SPLASH_IMAGE, current.image)
        preferenceStorage.putBoolean(KEY_SPLASH_LOGO_VISIBLE, current.logo.visible)
        publish(UpdateState.SplashConfigLoaded(current.image, response.next?.image, current.logo.visible))
    }

    /**
     * Loads the user configuration (notice, configuration and intro data) and hands it to the configuration handler,
     * which stores it and goes on with the notice: maintenance status and service info, the version check, sign-in.
     * A failed load is logged and start-up goes on the same way.
     */
    fun fetchIntroData() {
        val useCase = useCaseGroup.introUseCase
        val handler = RecommendHandler(2, this)
        useCase.loadUserConfiguration(clientAppVersionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ErrorObserver(useCase.dependencies, 8, handler).invoke(it) }, { handler.invoke(Result2.Failure<Any>(it)) })
                .let {
                    compositeDisposable.add(it)
                }
    }

    /** Goes on with start-up after an optional update was put off. */
    fun proceed() {
        signIn()
    }

    /** Assisted factory: the screen gives its version name, version code and log service. */
    fun interface Factory {
        fun create(clientAppVersion: String, clientAppVersionCode: String, logService: IntroLogService): IntroViewModel
    }

    companion object {
        private const val KEY_SPLASH_IMAGE = "intro_splash_image"
        private const val KEY_SPLASH_LOGO_VISIBLE = "intro_splash_logo_visible"
    }
}
