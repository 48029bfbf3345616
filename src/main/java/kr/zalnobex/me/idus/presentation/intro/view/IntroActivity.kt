/*
 * Runs the app's launch screen: it inflates the layout, shows a cached splash image, stops rooted
 * devices with an exit dialog, logs whether notifications are enabled and then hands control to
 * the view model through routeToPermissionInfo. The view model's uiState feeds IntroStateObserver,
 * and each unhandled singleEvent calls openNextScreen. That method sends DaltaRen users to
 * DaltaRenActivity for a result and sends everyone else to MainActivity. checkAppConfig sets up a
 * guest session when needed before fetchIntroData. The view model is built lazily from injected
 * factories, so those lateinit fields must be set before onCreate first reads it.
 */
package kr.zalnobex.me.idus.presentation.intro.view

import activityresults.ActivityResultHandler
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.binding2.ServerSelectBinding
import androidx.activity.enableEdgeToEdge
import com.bumptech.glide.Glide
import app.dialog.click.DialogClickHandler
import analytics.logEvent
import app.util3.setSizeChangeListener
import app.util3.toBooleanOrFalse
import app.model.AppVersionUtils
import introdialog.RootedExitListener
import introdialog.UpdateCancelListener
import introdialog.UpdateNowListener
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService as IntroLogger
import app.intro3.IntroViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.injection.IdusBaseApplication
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.legacy.data.api.data.service.VersionInfo
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity
import app.logging2.AppLog
import app.marker.Marker
import permissioncallbacks.PermissionResultCallback
import android.view.ViewGroup
import login.LoginManager
import user.session.UserSession
import app.localdb.ClearCacheTask
import tools.RootCheck
import app.model.SplashImageCache
import factory.createViewModelFactory

class IntroActivity : BaseActivity(), Marker {

    /**
     * Assigned in onCreate; showSplash, handleError and applyInsetMargins read it and throw if
     * they run before that.
     */
    lateinit var binding: ServerSelectBinding

    /**
     * Not assigned in this class; checkAppConfig throws if it is unset when a guest user is
     * created.
     */
    lateinit var loginManager: LoginManager

    lateinit var logServiceFactory: IntroLogger.Factory

    lateinit var viewModelFactory: IntroViewModel.Factory

    // The three lazies below were payment.ui.LazyFactory 26, app.context.ScreenProvider 28 and
    // app.navigation.activity.ActivityLazyProvider 4 (built only here); their bodies now stand here.
    private val accessTokenLazy = lazy {
        // The intro's client app version: the version name the app was built with.
        kr.zalnobex.me.idus.BuildConfig.VERSION_NAME
    }
    /**
     * Supplies the clientAppVersionCode argument when the view model is first built.
     */
    private val deviceIdLazy = lazy { AppVersionUtils.getVersionCode(this) }
    /**
     * Builds the log service on first access from logServiceFactory, with this activity as the
     * argument, so logServiceFactory must already be set.
     */
    private val analyticsLazy = lazy {
        val activity = this
        val factory = activity.logServiceFactory
        factory.create(activity)
    }

    /**
     * NONE skips locking, so the first access must come from a single thread; onCreate makes it on
     * the main thread through the binding setup. ViewModelProvider returns the instance already
     * held in viewModelStore if one exists, so the factory arguments only matter when the model is
     * first created.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(
                viewModelFactory.create(
                    clientAppVersion = accessTokenLazy.value,
                    clientAppVersionCode = deviceIdLazy.value,
                    logService = analyticsLazy.value
                )
            ),
            defaultViewModelCreationExtras
        )[IntroViewModel::class]
    }
    val viewModel by viewModelLazy

    /**
     * These launchers are registered in field initializers because registerForActivityResult must
     * run before the activity reaches STARTED.
     */
    private val daltaRenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(9, this))

    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(29))

    val permissionActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(14, this))

    // 앱 업데이트 다이얼로그
    fun showUpdateDialog(
        updateInfo: VersionInfo?,
        forceUpdate: Boolean
    ) {
        // With no update info, no dialog is shown and no impression is logged.
        updateInfo ?: return

        val recommend = updateInfo.recommend
        // With no recommend block, the title is empty and the message falls back to the
        // app_update_message resource.
        val title = recommend?.title ?: ""
        val message = recommend?.message ?: getString(R.string.app_update_message)

        val builder = AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(getString(R.string.update_now), UpdateNowListener(this@IntroActivity, forceUpdate))
            // A forced update gets no "later" button. The cancel listener is also told
            // forceUpdate, so it can tell a forced prompt from a recommended one.
            if (!forceUpdate) {
                setNegativeButton(getString(R.string.update_later), DialogClickHandler(this@IntroActivity, 4, updateInfo))
            }
            setOnCancelListener(UpdateCancelListener(forceUpdate, this@IntroActivity, updateInfo))
        }
        builder.create()
        builder.show()

        // The impression is logged after the dialog is shown, labeled force or recommend by the
        // same flag that chose the buttons.
        logEvent(
            logLabel = if (forceUpdate) LogLabel.force else LogLabel.recommend,
            pageName = PageName.app_update,
            eventName = EventName.IMPRESSION
        )
    }

    fun openNextScreen() {
        val config = UserSession.getInstance()
        val userInfo = UserSession.loadUserInfo(config)
        val isDaltaRen = userInfo?.isDaltaRen.toBooleanOrFalse()

        if (isDaltaRen) {
            // This activity is not finished on this path, so the intro stays on the stack while
            // DaltaRenActivity runs and its result goes to the registered handler.
            daltaRenLauncher.launch(Intent(this, DaltaRenActivity::class.java))
        } else {
            val intent = Intent(this, MainActivity::class.java)
            // If MainActivity is already in the task, the activities above it are cleared and the
            // existing instance is reused. finish() then removes the intro.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }

    fun checkAppConfig() {
        val userInfo = UserSession.loadUserInfo(UserSession.getInstance())

        val userId = userInfo?.userId.orEmpty()
        val nickname = UserSession.getNickname()

        // A guest is set up only when the user id or nickname is empty and no legacy login model
        // exists. The cache is cleared first, and the guest user and its key are stored only while
        // the application's isRunning flag is true.
        if (userId.isEmpty() || nickname.isEmpty()) {
            if (UserSession.getInstance().legacyLoginModel == null) {
                ClearCacheTask(this).execute()
                if ((applicationContext as IdusBaseApplication).isRunning) {
                    UserSession.updateUserInfo(UserSession.createGuestUser())
                    loginManager.saveSnsKey(UserSession.createGuestUser().userPassword)
                }
            }
        }

        // This runs on every call, whether or not a guest was created.
        viewModel.fetchIntroData()
    }

    fun showSplash(imageUrl: String, showLogo: Boolean) {
        val imageFile = SplashImageCache.getCachedSplashFile(this, imageUrl)
        // Glide shows the bundled img_splash while loading and whenever the cached file cannot be
        // loaded.
        Glide.with(this)
            .load(imageFile)
            .placeholder(R.drawable.img_splash)
            .error(R.drawable.img_splash)
            .into(binding.checkIcon)

        binding.arrowIcon.visibility = if (showLogo) View.VISIBLE else View.GONE
    }

    /** A splash that failed to load: the bundled splash image and the logo are shown instead. */
    fun handleError() {
        binding.checkIcon.setImageResource(R.drawable.img_splash)
        binding.arrowIcon.visibility = View.VISIBLE
    }

    /**
     * Turns the callback-based cache download into a suspend call on the IO dispatcher. The
     * isActive checks mean the coroutine resumes at most once: once it is cancelled (for example
     * by the caller's timeout), a later callback is ignored.
     */
    private suspend fun downloadSplashAsync(imageUrl: String): Boolean =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                SplashImageCache.cacheSplashImage(
                    context = applicationContext,
                    imageUrl = imageUrl,
                    onSuccess = {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    },
                    onError = {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                )
            }
        }

    // 다음 스플래시 이미지를 미리 받아 둠 (30초 제한)
    fun prefetchNextSplash(imageUrl: String) {
        // The work runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // withTimeoutOrNull returns null after 30000 ms, which selects the timeout log, and true
        // or false reports the download result.
        lifecycleScope.launch {
            try {
                val result = withTimeoutOrNull(30000L) {
                    downloadSplashAsync(imageUrl)
                }
                when (result) {
                    true -> AppLog.logInfo("Next splash prefetch completed: $imageUrl")
                    false -> AppLog.logWarn("Next splash prefetch failed: $imageUrl")
                    null -> AppLog.logWarnTagged("Next splash prefetch timeout: $imageUrl")
                }
            } catch (e: Exception) {
                AppLog.logErrorTagged("Next splash prefetch error", e)
            }
        }
    }


    /** Was app.coupon.my.ComposeScreenSwitchLambda 11 (built only here): the root's size-change insets. */
    private fun applyInsetMargins(arg1: Any?, arg2: Any?): Any? {
        val captured0 = this
        // Both arguments must be Int or these casts throw. The first becomes the serverName top
        // margin, the second the root's bottom margin.
        arg1 as Int
        arg2 as Int
        run {
            val binding = captured0.binding
            val root = binding.root
            val lp = root.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = arg2
            root.layoutParams = lp
            val tv = captured0.binding.serverName
            val lp2 = tv.layoutParams as ViewGroup.MarginLayoutParams
            lp2.topMargin = arg1
            tv.layoutParams = lp2
            Unit
        }
        return Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets LiveData-bound views in the layout update. This block is
        // also where the lazy view model is first created.
        binding = ServerSelectBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@IntroActivity
            viewModel = this@IntroActivity.viewModel
            server = IDusConfig.loadServer(this@IntroActivity)
        }
        setContentView(binding.root)

        // A failure in edge-to-edge setup, the inset listener or the cached splash is only logged,
        // and startup continues.
        try {
            enableEdgeToEdge()

            binding.root.setSizeChangeListener(::applyInsetMargins)

            val cachedSplash = viewModel.getCachedSplash()
            // When no splash is cached, the layout's own image and logo visibility stay as they
            // are.
            cachedSplash?.let { showSplash(it.image, it.logo.visible) }
        } catch (e: Exception) {
            AppLog.logError(e)
        }


        // The observers are registered before the root check, but on a rooted device
        // routeToPermissionInfo is never called.
        viewModel.uiState.observe(this, IntroStateObserver(this))
        viewModel.singleEvent.observe(this) { it?.getContentIfNotHandled()?.let { openNextScreen() } }

        // 루팅된 기기에서는 경고 다이얼로그만 띄우고 진행하지 않음
        if (RootCheck.isRooted(this)) {
            val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.id_116_Notice_Title))
                .setMessage("\n${getString(R.string.rooted_warning)}\n")
                .setPositiveButton(getString(R.string.id_000_ok1)) { _, _ -> finish() } // was checkout.ui.DialogClickListener 6
                .setOnCancelListener(RootedExitListener(this))
            builder.create()
            builder.show()
            return
        }


        // The notification state is logged as "on" or "off" before any permission handling.
        val isPushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        logEvent(
            eventName = EventName.BG,
            pageName = PageName.intro,
            objectName = if (isPushEnabled) "on" else "off",
            objectType = ObjectType.notification_state
        )

        // In every branch, on every API level and permission state, the next step is
        // viewModel.routeToPermissionInfo().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                viewModel.routeToPermissionInfo()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    viewModel.routeToPermissionInfo()
                } else {
                    viewModel.routeToPermissionInfo()
                }
            }
        } else {
            viewModel.routeToPermissionInfo()
        }
    }

companion object Starter {
    fun start(context: Context) {
        // CLEAR_TASK together with NEW_TASK empties the current task and makes the intro its new
        // root. NEW_TASK also lets a non-activity context start it.
        val intent = Intent(context, IntroActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
}
