/*
 * Base application that picks server URLs and sets up crash reporting, logging and RxJava error
 * handling. It then runs dependency injection and starts the social login SDKs. The order in
 * onCreate matters: configuration URLs are written before super.onCreate(), and injected members
 * are read only after initInjection(). A static instance reference is set once injection is done
 * and cleared on termination. A lifecycle callback keeps a count of live activities.
 */
package app.injection

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.HasAndroidInjector
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber
import app.logging2.AppLog
import app.logging3.CrashlyticsTree
import app.sdk.SdkInitializer
import com.uber.rxdogtag.RxDogTag
import dagger.android.DispatchingAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.account.main.SnsManager

abstract class IdusBaseApplication : BaseApplication(), HasAndroidInjector {

    companion object {
        /**
         * Volatile, so a write from onCreate or onTerminate is seen by other threads that read
         * instance.
         */
        @Volatile
        var instance: IdusBaseApplication? = null
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any?>

    override fun androidInjector(): DispatchingAndroidInjector<Any?> = androidInjector

    @Inject
    lateinit var snsManager: SnsManager

    open var isRunning = false
    open var isInitialized = false
    open var naverAvailable = true
    /**
     * Number of activities created and not yet destroyed, kept by the callback registered in
     * onCreate.
     */
    var activityCount = 0

    override fun onCreate() {
        SdkInitializer.initialize(this)
        val baseUrl: String
        // loadServer picks the environment: DEVELOPMENT and QA get their own hosts, and any other
        // value falls to the production branch.
        if (IDusConfig.loadServer(this) == IDusConfig.Server.DEVELOPMENT) {
            baseUrl = "https://api.dev.shop-test.example/"
            IDusConfig.cdnUrl = "https://image.dev.shop-test.example/"
            IDusConfig.shareUrl = "https://roma.dev.shop-test.example"
            IDusConfig.termsUrl = "https://www.dev.shop-test.example/"
            IDusConfig.noticeUrl = "https://cnn.dev.shop-test.example/"
        } else if (IDusConfig.loadServer(this) == IDusConfig.Server.QA) {
            baseUrl = "https://api.qa.shop-test.example/"
            IDusConfig.cdnUrl = "https://image.qa.shop-test.example/"
            IDusConfig.shareUrl = "https://roma.qa.shop-test.example"
            IDusConfig.termsUrl = "https://www.qa.shop-test.example/"
            IDusConfig.noticeUrl = "https://cnn.qa.shop-test.example/"
        } else {
            baseUrl = "https://api.shop.example/"
            IDusConfig.cdnUrl = "https://image.shop.example/"
            IDusConfig.shareUrl = "https://roma.shop.example"
            IDusConfig.termsUrl = "https://www.shop.example/"
            IDusConfig.noticeUrl = "https://cnn.shop.example/"
        }

        IDusConfig.apiUrl = baseUrl
        IDusConfig.webUrl = baseUrl
        // Called after every IDusConfig URL is assigned, so they are set before the base class's
        // onCreate runs.
        super.onCreate()

        // crashlytics 오류 보고 수집을 활성화한다.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // 로그 트리 등록
        Timber.Forest.plant(CrashlyticsTree())

        RxDogTag.install()
        val errorHandler: (Throwable) -> Unit = { throwable -> AppLog.logException(throwable) }
        // Routes errors that RxJava cannot deliver to any subscriber into AppLog.logException.
        RxJavaPlugins.setErrorHandler(errorHandler)

        // 의존성 주입 초기화
        initInjection()
        // Set after initInjection(), and snsManager is read only below this point; reading a
        // lateinit property before it is assigned throws.
        instance = this

        // KakaoSDK 및 NaverSDK 초기화
        snsManager.kakaoManager.initialize()

        snsManager.naverManager.initialize()

        // Records, as an analytics user property, whether the Naver SDK reports a signed-in user,
        // once the Naver manager is initialized.
        AppLog.Analytics.setBooleanProperty("isAvailableNaverSDK", snsManager.naverManager.isNaverSignedIn())

        // FacebookSDK 초기화
        snsManager.facebookManager.initialize()

        // UI 스레드에서 비동기 설치 작업을 시작한다.
        ProviderInstaller.installIfNeededAsync(this, this)

        // activity 카운트 계산
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Incremented on every activity creation and paired with the decrement in
                // onActivityDestroyed.
                activityCount += 1
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                activityCount -= 1
            }
        })
    }

    /**
     * Initialize injection
     */
    protected abstract fun initInjection()

    /**
     * No-op Application.ActivityLifecycleCallbacks. The started, stopped and save-state callbacks
     * are final, so subclasses can override only create, resume, pause and destroy.
     */
    open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        final override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        final override fun onActivityStopped(activity: Activity) {}

        final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onTerminate() {
        super.onTerminate()

        // Clears the static reference so it no longer points at this application.
        instance = null
    }
}
