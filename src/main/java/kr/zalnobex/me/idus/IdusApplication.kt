/*
 * Application subclass that builds the dependency graph and, at process start, wires user session
 * storage, analytics and attribution SDKs, the deep-link routing table, deferred deep-link sources
 * and per-activity window-inset listeners. initInjection fills the lateinit fields that onCreate
 * and later callbacks read, so it has to have run before onCreate touches cognitoIdManager.
 * Deferred deep links come from three sources: Airbridge, Facebook app links and AppsFlyer
 * conversion data. The AppsFlyer path checks the conversion map and, only on a non-organic first
 * launch, saves the link as pending, logs it and passes it to affiliate tracking. Memory callbacks
 * trim Glide and release video players, and newImageLoader picks a GIF decoder by API level.
 */
package kr.zalnobex.me.idus

import app.affiliate.ValueWrapper
import schemebase.DeferredDeepLinkHost
import analytics.CognitoIdStore
import analytics.KinesisEventLogger
import analytics.KinesisRecorderInitTask
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import application.ApplicationModule
import app.checkout.CallbackAdapter as AppLinkDataCallback
import app.bind.AppHelpers
import lifecycle.ActivityChecker
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeOptionBuilder
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import measurement.MeasurementConfig
import app.callback4.ActivityCallbackHandler as DeferredDeepLinkCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import scheduler.SchedulerProvider
import app.factory.ContextFactory
import app.scheme.handler.AlertListSchemeHandler
import app.scheme.handler.AnniversaryListSchemeHandler
import app.scheme.handler.AnniversaryMissionSchemeHandler
import app.scheme.handler.AppBannerSchemeHandler
import app.scheme.handler.ArtistHomeOrMainSchemeHandler
import app.scheme.handler.ArtistSchemeHandler
import app.scheme.handler.CartSchemeHandler
import app.scheme.handler.CategoryMessageStorySchemeHandler
import app.scheme.handler.CategoryProductListSchemeHandler
import app.scheme.handler.CategoryProductTrialSchemeHandler
import app.scheme.handler.CategoryShopSchemeHandler
import app.scheme.handler.ChatbotSchemeHandler
import app.scheme.handler.CouponHandler
import app.scheme.handler.EventNotificationHandler
import app.scheme.handler.FavoriteOrderHandler
import app.scheme.handler.FeedListHandler
import app.scheme.handler.FriendListHandler
import app.scheme.handler.GameOrderHandler
import app.scheme.handler.GiftCardGiveHandler
import app.scheme.handler.GiftCardTakeScheme
import app.scheme.handler.GiftCardQualaVikHandler
import app.scheme.handler.GiftGiveScheme
import app.scheme.handler.BrireToSchemeHandler
import app.scheme.handler.ZalnoTraOccasionScheme
import app.scheme.handler.ZalnoTraSchemeHandler
import app.scheme.handler.SelvaZaResultSchemeHandler
import app.scheme.handler.SelvaZaTargetSchemeHandler
import app.scheme.handler.SelvaZaThemeSchemeHandler
import app.scheme.handler.GiftTakeSchemeHandler
import app.scheme.handler.DrataRexSchemeHandler
import app.scheme.handler.MainSchemeHandler
import app.scheme.handler.MyInfoPointScheme
import app.scheme.handler.NoticeSchemeHandler
import app.scheme.handler.ProductSchemeHandler
import app.scheme.handler.RecentlyViewedSchemeHandler
import app.scheme.handler.RecommendationSchemeHandler
import app.scheme.handler.UserInfoTrialResultSchemeHandler
import app.scheme.handler.ReviewSchemeHandler
import app.scheme.handler.SearchSchemeHandler
import app.scheme.handler.ShippingAddressListHandler
import app.scheme.handler.ShortsDetailHandler
import app.scheme.handler.TelriRoHandler
import app.scheme.handler.LanteVikHandler
import app.scheme.handler.MembershipSchemeHandler
import app.scheme.handler.UserGradeSchemeHandler
import app.scheme.handler.WebViewHandler
import holders.CallbackAdapter
import coil.ImageLoaderFactory
import inapp.display.InAppActivityCallbacks
import injection.AppComponent
import app.injection.DeepLinkPreferenceListener
import app.injection.IdusBaseApplication
import java.lang.ref.WeakReference
import kr.zalnobex.me.idus.common.widget.videoplayer.manager.VideoPlayerManager
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.SchemeRouter
import app.logging2.AppLog
import app.ops.MappingHelper
import app.media2.PlayerCache
import app.module.AdapterModule
import network.ArtistBaseProvider
import app.module.MoshiConverterProvider
import app.module.NetworkModule
import network.CommonModule
import network.BaseModule
import network.ConverterModule
import androidx.core.app.NotificationManagerCompat
import io.reactivex.functions.Consumer
import app.handlers2.SchemeHandler
import user.session.UserSession
import androidx.core.view.ViewCompat

/**
 * As an ImageLoaderFactory it lets Coil ask this object for its app-wide loader through
 * newImageLoader. As a DeferredDeepLinkHost it exposes the deferred-link prefs, the prefs listener
 * and the isInitialized flag.
 */
class IdusApplication : IdusBaseApplication(), ImageLoaderFactory, DeferredDeepLinkHost {
    companion object {

        /**
         * Uses the constant's name as the map key, so af_status looks up the key "af_status".
         * Returns null when the key is absent.
         */
        private fun getConversionValue(application: IdusApplication, type: AppsFlyerDeferredDeepLinkMandatoryData, conversionData: Map<String, Any>): Any? {
            if (conversionData.containsKey(type.name)) {
                return conversionData[type.name]
            }
            return null
        }

        /**
         * Records a deferred-link failure in three places. It logs a Firebase event carrying the
         * whole conversion map as a string plus the failing field's name. It sets the same two
         * values as Crashlytics custom keys so later crash reports carry them. It writes
         * errorMessage as a warning.
         */
        private fun reportDeferredDeepLink(application: IdusApplication, conversionData: Map<String, Any>, type: AppsFlyerDeferredDeepLinkMandatoryData, errorMessage: String) {
            val bundle = Bundle()
            bundle.putString("conversionData", conversionData.toString())
            bundle.putString("type", type.name)

            FirebaseAnalytics.getInstance(application).logEvent("appsflyer_deferred_deeplink", bundle)

            FirebaseCrashlytics.getInstance().setCustomKey("conversionData", conversionData.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("type", type.name)

            AppLog.logWarn(errorMessage)
        }
    }

    /**
     * Built eagerly with this. onCreate registers it on deferredDeepLinkPrefs, so it only sees
     * changes written after that registration.
     */
    override val prefsChangeListener: android.content.SharedPreferences.OnSharedPreferenceChangeListener =
        DeepLinkPreferenceListener(this)

    /**
     * Filled in initInjection. onCreate hands it to KinesisEventLogger and treats a null Cognito
     * id as a first launch.
     */
    internal lateinit var cognitoIdManager: CognitoIdStore

    /**
     * Filled in initInjection. Receives every af_dp link taken from AppsFlyer on a non-organic
     * first launch.
     */
    lateinit var affiliateManager: ValueWrapper

    /**
     * Filled in initInjection. onTerminate unregisters it as activity lifecycle callbacks.
     */
    lateinit var inAppMessagingDisplay: InAppActivityCallbacks

    /**
     * Holds the component's sessionProvider untyped. analyticsUtil casts each get() result, so it
     * throws ClassCastException if the provider yields anything other than AnalyticsUtil.
     */
    private lateinit var analyticsUtilProvider: javax.inject.Provider<*>

    /** The app's analytics of the class services (the one the component gives the class screens), made on first use. */
    val analyticsUtil: AnalyticsUtil
        get() = analyticsUtilProvider.get() as AnalyticsUtil

    /**
     * Builds AppComponent from its modules plus this, then takes the activity injector and fills
     * the lateinit fields from the component's providers.
     */
    override fun initInjection() {
        val appComponent = AppComponent(
                MappingHelper(17),
                ArtistBaseProvider(),
                AdapterModule(),
                CommonModule(),
                BaseModule(),
                NetworkModule(),
                ConverterModule(),
                ApplicationModule(13),
                ActivityChecker(),
                SchedulerProvider(),
                MoshiConverterProvider,
                SchedulerProvider(),
                MeasurementConfig(8),
                this)

        androidInjector = appComponent.activityInjector()

        // The results of this get() and the networkProvider get() below are discarded. Both calls
        // only force those objects to be created now.
        appComponent.ioProvider.get()
        snsManager = appComponent.snsManager()
        appComponent.networkProvider.get()
        affiliateManager = appComponent.createAffiliateManager()
        cognitoIdManager = appComponent.analyticsProvider.get()
        analyticsUtilProvider = appComponent.sessionProvider
        inAppMessagingDisplay = appComponent.inAppMessagingProvider.get()
    }

    /**
     * Stays null until onCreate opens the deferred-link prefs file. Only this class can assign it.
     */
    override var deferredDeepLinkPrefs: android.content.SharedPreferences? = null
        private set

    /** Ready for a link as it comes (BaseSchemeActivity) while the main screen is up: MainActivity keeps isMainActive. */
    override var isInitialized: Boolean
        get() = isMainActive
        set(value) {
            // Writes straight through to isMainActive, so the two can never differ.
            isMainActive = value
        }

    /**
     * Order matters here. Session prefs are set up before the user property is read.
     * KinesisEventLogger's context is set before getFirebaseInstanceId, which needs it. The
     * handler list reaches SchemeRouter before the deferred-link sources are started.
     */
    override fun onCreate() {
        super.onCreate()
        AppEventsLogger.activateApp(this)

        val context = applicationContext

        // Runs first so UserSession has its prefs before the stored user's uuid becomes an
        // analytics user property.
        activateSessionManager(context)

        Airbridge.initializeSDK(this, AirbridgeOptionBuilder(getString(R.string.airbirdge_app_name), getString(R.string.airbirdge_sdk_token)).build())

        val loggerContext = applicationContext
        val cognitoIdManager = cognitoIdManager
        // Keeps only a weak reference to the application context. getFirebaseInstanceId returns
        // without fetching if this reference is empty.
        KinesisEventLogger.contextRef = WeakReference<Context>(loggerContext.applicationContext)
        KinesisEventLogger.cognitoIdManager = cognitoIdManager
        // A missing Cognito id is taken to mean a first launch, which writes the first-launch
        // flag.
        if (cognitoIdManager.getCognitoId() == null) {
            setFirstLaunch(loggerContext)
        }
        getFirebaseInstanceId()
        // The fetched device UUID is only logged.
        Airbridge.fetchDeviceUUID { uuid -> AppLog.log("Airbridge", "++ airbridge device uuid : $uuid") }
        setAnalyticConfig()

        SchemeRouter.setDomainList(getSchemeHandler())

        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)

        // handleDeferredDeeplink returns whether Airbridge took the deferred link, and only that
        // result is logged. The link itself goes to the callback built with this.
        AppLog.log("Airbridge", "++ isHandledDeferredDeepLink : " + Airbridge.handleDeferredDeeplink(DeferredDeepLinkCallback(6, this)))
        // Facebook fetches the deferred app link asynchronously and delivers it to the callback
        // adapter built with this.
        AppLinkData.fetchDeferredAppLinkData(this, AppLinkDataCallback(14, this))

        setAppsFlyer()

        // The listener registered next sees only edits made after this point. Any deferred link
        // written earlier will not trigger it.
        deferredDeepLinkPrefs = this.getSharedPreferences("google.analytics.deferred.deeplink.prefs", android.content.Context.MODE_PRIVATE)
        deferredDeepLinkPrefs?.registerOnSharedPreferenceChangeListener(prefsChangeListener)

        // Runs on every launch. Deleting a channel that does not exist is harmless.
        deleteNotificationChannels()

        // A new tracker instance is registered on every process start.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker2())
    }

    private fun setFirstLaunch(context: Context) {
        // Reading .value on a fresh lazy runs the ContextFactory initializer immediately, and the
        // result is cast to SharedPreferences. apply() then writes the flag to disk
        // asynchronously.
        val sharedPreferences = lazy<Any?>(ContextFactory(context, 1)).value as android.content.SharedPreferences
        val editor = sharedPreferences.edit()
        editor.putBoolean("pref_key_first_launch", true)
        editor.apply()
    }

    private fun activateSessionManager(context: Context) {
        // Both session prefs files come from the application context, so UserSession does not hold
        // this context.
        val userInfoPref = context.applicationContext.getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE)
        UserSession.userPrefs = userInfoPref

        // The result is unused. The call only opens the runtime_data file.
        context.applicationContext.getSharedPreferences("runtime_data", android.content.Context.MODE_PRIVATE)

        val sellerPref = context.applicationContext.getSharedPreferences("IDUSSELLER", android.content.Context.MODE_PRIVATE)
        UserSession.loginPrefs = sellerPref

        val sessionManager = UserSession.getInstance()
        // userInfo may be null when no user is stored, and then a null uuid is passed on as the
        // user property.
        val userInfo = UserSession.loadUserInfo(sessionManager)
        AppLog.Analytics.setUserProperty(userInfo?.uuid)
    }

    /**
     * The app instance id arrives asynchronously. It is stored on KinesisEventLogger only when the
     * task succeeds, so a failure leaves the earlier value in place.
     */
    private fun getFirebaseInstanceId() {
        val context = KinesisEventLogger.contextRef?.get() ?: return
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.appInstanceId
                .addOnCompleteListener { task -> if (task.isSuccessful) KinesisEventLogger.firebaseId = task.result }
    }

    private fun setAppsFlyer() {
        val conversionListener = object : AppsFlyerConversionListener {
            // Walkthrough of the checks. An empty map is reported under conversion_data. A
            // missing, non-string or empty af_status is reported and the method stops. Any status
            // other than "Non-organic" (compared ignoring case) does nothing. Example: af_status
            // "NON-ORGANIC", is_first_launch "true" and a non-empty af_dp string go through all
            // four steps.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                if (conversionData.isEmpty()) {
                    reportDeferredDeepLink(this@IdusApplication, conversionData, AppsFlyerDeferredDeepLinkMandatoryData.conversion_data, "appsflyer Install data is Empty")
                } else {
                    val getAfStatusValue = getConversionValue(this@IdusApplication, AppsFlyerDeferredDeepLinkMandatoryData.af_status, conversionData)
                    var getAfStatus: String? = null

                    // A non-string af_status, such as a number, counts as missing and is reported
                    // as empty.
                    if (getAfStatusValue is String) {
                        getAfStatus = getAfStatusValue
                    }

                    if (TextUtils.isEmpty(getAfStatus)) {
                        reportDeferredDeepLink(this@IdusApplication, conversionData, AppsFlyerDeferredDeepLinkMandatoryData.af_status, "appsflyer deferred deep link error. 'af_status' is empty")
                        return
                    }

                    if ("Non-organic".equals(getAfStatus, ignoreCase = true)) {
                        val getIfFirstLaunch = getConversionValue(this@IdusApplication, AppsFlyerDeferredDeepLinkMandatoryData.is_first_launch, conversionData)

                        // String.toBoolean is true only for "true" in any case. Any other string,
                        // a missing key or another type counts as not a first launch.
                        val firstLaunch = when (getIfFirstLaunch) {
                            is String -> getIfFirstLaunch.toBoolean()
                            is Boolean -> getIfFirstLaunch == true
                            else -> false
                        }

                        if (firstLaunch) {
                            // Unregisters before af_dp is read, so the link is handled at most
                            // once per listener even when af_dp later turns out to be empty.
                            AppsFlyerLib.getInstance().unregisterConversionListener()

                            val getAfDpValue = getConversionValue(this@IdusApplication, AppsFlyerDeferredDeepLinkMandatoryData.af_dp, conversionData)
                            var getAfDp: String? = null

                            if (getAfDpValue is String) {
                                getAfDp = getAfDpValue
                            }
                            AppLog.logInfo("++ appsflyer deferred deep link : $getAfDp")
                            AppLog.logWarn("++ appsflyer deferred deep link : $getAfDp")

                            // Steps run in this order: a Firebase event, saving the link as
                            // pending for later scheme handling, a deeplink event tagged
                            // appsflyer, then affiliate tracking. An empty or null af_dp is
                            // reported instead.
                            if (getAfDp != null && getAfDp.isNotEmpty()) {
                                //파이어베이스
                                trackDeferredDeepLink("appsflyer", getAfDp)

                                // 아이더스 스킴 처리
                                DeepLinkHandler.savePending(applicationContext, getAfDp)

                                AppHelpers.sendDeeplinkEvent(null, getAfDp, "appsflyer")

                                // Affiliate
                                affiliateManager.trackAffiliate(getAfDp)

                            } else {
                                reportDeferredDeepLink(this@IdusApplication, conversionData, AppsFlyerDeferredDeepLinkMandatoryData.af_dp, "appsflyer deferred deep link error. 'af_dp' is empty")
                            }
                        }
                    }
                }
            }

            // Conversion failures are only logged and not retried.
            override fun onConversionDataFail(errorMessage: String) {
                AppLog.logWarn("appsflyer onInstallConversionFailure error : $errorMessage")
            }

            // App-open attribution and attribution failures are ignored.
            override fun onAppOpenAttribution(conversionData: Map<String, String>) {

            }

            override fun onAttributionFailure(errorMessage: String) {

            }
        }

        // The custom OneLink domain is set before init. init and start use the same dev key. The
        // uninstall token is tied to the Firebase Cloud Messaging sender id.
        val appsflyer = AppsFlyerLib.getInstance()
        appsflyer.setOneLinkCustomDomain("go.idus.kr")
        appsflyer.init(getString(R.string.appsflyer_dev_key), conversionListener, applicationContext)
        appsflyer.updateServerUninstallToken(this, getString(R.string.firebase_cloud_msg_sender_id))
        appsflyer.start(this, getString(R.string.appsflyer_dev_key))

    }

    private fun setAnalyticConfig() {
        // Runs the Kinesis recorder setup off the calling thread
        val subscribeOn = io.reactivex.internal.operators.single.SingleFromCallable(KinesisRecorderInitTask())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
        // doOnError logs any exception from the recorder setup. The single result and the returned
        // disposable are both discarded.
        io.reactivex.internal.operators.single.SingleDoOnError(subscribeOn, Consumer<Throwable> { AppLog.logException(it) })
                .subscribe()
    }

    /**
     * Public so other code can log a deferred link with its source. The AppsFlyer path calls it
     * with "appsflyer".
     */
    fun trackDeferredDeepLink(from: String, deepLink: String) {
        val bundle = Bundle()
        bundle.putString("deferred_deep_link_scheme", deepLink)
        bundle.putString("deferred_deep_link_from", from)

        FirebaseAnalytics.getInstance(this).logEvent("deferred_depp_link", bundle)
    }

    /**
     * Several handler classes appear more than once with different int arguments, and each is a
     * separate instance. The list is passed to SchemeRouter in exactly this order.
     */
    private fun getSchemeHandler(): List<SchemeHandler> {
        return listOf(
                MainSchemeHandler(0),
                ProductSchemeHandler(),
                CategoryShopSchemeHandler(),
                ArtistHomeOrMainSchemeHandler(2),
                ArtistSchemeHandler(0),
                ArtistHomeOrMainSchemeHandler(0),
                ReviewSchemeHandler(),
                NoticeSchemeHandler(),
                CategoryProductListSchemeHandler(),
                DrataRexSchemeHandler(),
                ZalnoTraOccasionScheme(),
                GiftCardGiveHandler(),
                GiftCardTakeScheme(),
                CartSchemeHandler(),
                ShippingAddressListHandler(),
                AlertListSchemeHandler(0),
                TelriRoHandler(),
                AlertListSchemeHandler(1),
                AlertListSchemeHandler(2),
                RecommendationSchemeHandler(),
                ArtistHomeOrMainSchemeHandler(1),
                WebViewHandler(),
                FavoriteOrderHandler(1),
                FavoriteOrderHandler(2),
                FavoriteOrderHandler(0),
                SearchSchemeHandler(),
                RecentlyViewedSchemeHandler(),
                BrireToSchemeHandler(1),
                CouponHandler(),
                ZalnoTraSchemeHandler(1),
                MyInfoPointScheme(1),
                BrireToSchemeHandler(0),
                EventNotificationHandler(2),
                ZalnoTraSchemeHandler(0),
                GiftCardQualaVikHandler(1),
                FriendListHandler(),
                GameOrderHandler(1),
                GameOrderHandler(2),
                MyInfoPointScheme(0),
                EventNotificationHandler(1),
                CategoryProductTrialSchemeHandler(1),
                GiftTakeSchemeHandler(),
                SelvaZaThemeSchemeHandler(),
                ChatbotSchemeHandler(),
                ArtistSchemeHandler(1),
                CategoryProductTrialSchemeHandler(2),
                SelvaZaResultSchemeHandler(),
                SelvaZaTargetSchemeHandler(),
                GiftGiveScheme(),
                GiftCardQualaVikHandler(0),
                AnniversaryMissionSchemeHandler(1),
                AnniversaryMissionSchemeHandler(2),
                GameOrderHandler(0),
                FeedListHandler(),
                EventNotificationHandler(0),
                CategoryMessageStorySchemeHandler(1),
                LanteVikHandler(),
                MembershipSchemeHandler(),
                UserGradeSchemeHandler(),
                CategoryProductTrialSchemeHandler(0),
                CategoryMessageStorySchemeHandler(2),
                ShortsDetailHandler(),
                AnniversaryMissionSchemeHandler(0),
                UserInfoTrialResultSchemeHandler(0),
                AppBannerSchemeHandler(),
                AnniversaryListSchemeHandler(),
                MainSchemeHandler(1),
                UserInfoTrialResultSchemeHandler(1),
                CategoryMessageStorySchemeHandler(0),
                UserInfoTrialResultSchemeHandler(2),
                MainSchemeHandler(2),
                ArtistSchemeHandler(2))
    }

    /**
     * Glide trims its caches for every level. Video players are released only from
     * TRIM_MEMORY_UI_HIDDEN (20) upward. For example, level 5 (RUNNING_MODERATE) trims only Glide,
     * while 20 also releases all players. Locking on VideoPlayerManager keeps this from
     * overlapping onLowMemory's release.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
        synchronized(VideoPlayerManager) {
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                VideoPlayerManager.releaseAll()
            }
        }
    }

    /**
     * Clears more than onTrimMemory does: all players, the player cache and mediaSourceFactory.
     * All of it happens under the same lock.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        synchronized(VideoPlayerManager) {
            VideoPlayerManager.releaseAll()
            PlayerCache.release()
            VideoPlayerManager.mediaSourceFactory = null
        }
    }

    /**
     * The platform calls onTerminate only in emulated process environments, so this teardown does
     * not run on production devices.
     */
    override fun onTerminate() {
        AppsFlyerLib.getInstance().stop(true, this)
        unregisterActivityLifecycleCallbacks(inAppMessagingDisplay)
        super.onTerminate()
    }

    /**
     * On API 28 and up, ImageDecoderDecoder uses the platform ImageDecoder for animated images.
     * Older devices fall back to GifDecoder. Coil asks for this loader itself when it first needs
     * it.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).run {
            components(ComponentRegistry.Builder().apply {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build())
        }.build()
    }

    /**
     * Its only job is to give each activity's content view a window-insets listener once, at
     * creation.
     */
    class ActivityLifecycleTracker2 : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The content view is looked up once. The !! in the listener branches throws if it is
            // absent.
            val view = activity.findViewById<View>(android.R.id.content)

            // MainActivity gets a listener with 0 and most activities get one with null. The
            // listed activities and SolveViaDetailActivity get none.
            when (activity) {
                is MainActivity -> ViewCompat.setOnApplyWindowInsetsListener(view!!, CallbackAdapter(9, 0))
                is IntroActivity, is LogInActivity, is ProductDetailActivity, is TelriRoActivity -> {

                }
                is SolveViaDetailActivity -> return
                else -> ViewCompat.setOnApplyWindowInsetsListener(view!!, CallbackAdapter(9, null))
            }
        }

        /**
         * The other lifecycle events are deliberately no-ops.
         */
        override fun onActivityStarted(p0: Activity) { }
        override fun onActivityResumed(p0: Activity) { }
        override fun onActivityPaused(p0: Activity) { }
        override fun onActivityStopped(p0: Activity) { }
        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) { }
        override fun onActivityDestroyed(p0: Activity) { }
    }

    private fun deleteNotificationChannels() {
        // Notification channels exist only from API 26 (O), so older devices skip the deletion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this).deleteNotificationChannel("Idus")
            NotificationManagerCompat.from(this).deleteNotificationChannel("Idus_message")
        }
    }

    /**
     * The constant names are used verbatim as conversion-map keys and as the reported "type".
     * Renaming a constant changes which key is read, which is why the lowercase names are kept.
     */
    enum class AppsFlyerDeferredDeepLinkMandatoryData {
        conversion_data,
        af_status,
        is_first_launch,
        af_dp
    }
}
