package app.intro3

import app.camera.handlers.SignInCallback
import app.camera.handlers.SignInFlatMapFunction
import app.camera.handlers.SignInResultMapper
import app.camera.handlers.SplashConsumer
import app.camera.handlers.SplashResultConsumer
import app.camera.handlers.SubscribeConsumer
import app.consumer.CallbackConsumer
import app.intro.log.IntroLogService
import app.logging2.AppLog
import app.observer.DispatchLambda
import app.prefs.PreferenceStorage
import app.result.ResultCallbackInvoker
import app.rx.CallbackInvoker
import app.session.LogoSchemeStore
import user.session.UserSession
import app.signin.SignInCallbackInvoker
import app.splash.SplashCallback
import app.startup.StartupState
import app.update.state.UpdateState
import app.usecase.AutoLoginUseCase
import app.usecase.SplashConfigUseCase
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider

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
        logService.addObserver(this)
        // The cast throws ClassCastException if the group holds another implementation.
        val splashUseCase = useCaseGroup.splashConfigUseCase as SplashConfigUseCase
        val callback = SplashCallback(28, this)
        // Loading starts as soon as the view model is created; the disposable ties it to the view
        // model's lifetime.
        splashUseCase.repository.getIntroImgInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(SplashConsumer(4, CallbackInvoker(24, callback)))
                .subscribe(SplashResultConsumer(7, ResultCallbackInvoker(20, callback)))
                .let{
                    compositeDisposable.add(it)
                }
    }

    fun signIn() {
        val autoLoginUseCase = useCaseGroup.autoLoginUseCase as AutoLoginUseCase
        val callback = SignInCallback(17, this)

        // Falls back to email sign-in and an empty login id when no user info is stored.
        var signUpMethod: SignUpMethod? = UserSession.getInstance().userInfo?.signUpMethod
                ?: SignUpMethod.LoginUserTypeEmail
        var loginId: String? = UserSession.getInstance().userInfo?.loginId ?: ""
        val token = autoLoginUseCase.tokenProvider.getToken()

        // 레거시 로그인 정보가 남아 있으면 그 값을 사용한다.
        val legacyLoginModel = UserSession.getInstance().legacyLoginModel
        // Legacy values replace session values entirely, including with null if the legacy fields
        // are null.
        if (legacyLoginModel != null) {
            signUpMethod = legacyLoginModel.signUpMethod as SignUpMethod?
            loginId = legacyLoginModel.loginId as String?
            AppLog.logInfo("use LegacyLoginModel")
        }

        // A missing SNS key is sent as an empty string.
        val snsKey = autoLoginUseCase.preferences.sharedPreferences.getString("SNSKEY", "")
        autoLoginUseCase.accountApi.signIn(signUpMethod, loginId, snsKey ?: "", token, true, 0, "A")
                .flatMap(SignInFlatMapFunction(8, SignInResultMapper(10, autoLoginUseCase)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(CallbackConsumer(29, SignInCallbackInvoker(13, callback)))
                .subscribe(SubscribeConsumer(8, DispatchLambda(autoLoginUseCase, 5, callback)))
                .let{
                    compositeDisposable.add(it)
                }
    }

    /**
     * Disposes both the splash and sign-in subscriptions so no callback reaches a cleared view
     * model.
     */
    override fun onCleared() {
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

    interface ViewModelFactory {
        fun create(clientAppVersion: String, clientAppVersionCode: String, logService: IntroLogService): IntroViewModel
    }
}
