/*
 * Runs the app's intro screen: it reads the saved server type for the server label, fits the
 * layout to system-bar insets, starts the view model and reacts to its navigation and
 * update-dialog events. On a device judged rooted, or holding rooting apps, it shows a notice that
 * closes the screen; otherwise it logs the notification state and sets the permission-information
 * state in the view model. The update dialog sends the user to the store, to a login check or out
 * of the app. The login check can restore a saved session before reporting back to the view model,
 * and navigation goes to password change when the user is flagged for it, else to the main screen.
 */
package kr.zalnobex.me.idus.v2.presentation.intro.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import appversion.AppVersionReader
import base.BaseActivity
import com.google.android.gms.internal.ads.lh0_2
import databinding.ActivityIntroBinding
import extensions.isTrue
import extensions.toLogValue
import insets.ViewInflater
import introstate.IntroPermissionState
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.util.DeviceUtil
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.improvement.api.data.service.VersionInfo
import kr.zalnobex.me.idus.v2.account.views.DaltaRenActivity
import kr.zalnobex.me.idus.v2.main.views.MainActivity
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService
import kr.zalnobex.me.idus.v2.presentation.intro.viewmodel.IntroViewModel
import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import session.UserSession
import task.RootCheckTask
import viewmodelfactory.Providers

class IntroActivity : BaseActivity() {
    lateinit var loginManager: LoginManager
    lateinit var logServiceFactory: IntroLogService.LogEffect
    lateinit var viewModelFactory: IntroViewModel.Callbacks

    lateinit var binding: ActivityIntroBinding

    private val logService: IntroLogService by lazy {
        logServiceFactory.create(this)
    }

    private val clientAppVersion: String by lazy {
        AppVersionReader.getVersionName(this)
    }

    private val clientAppVersionCode: String by lazy {
        AppVersionReader.getVersionCode(this)
    }

    /**
     * Built without locking, so it must be first read on the main thread. ViewModelProvider hands
     * back an IntroViewModel already held for this activity, so the instance created here with the
     * version strings and log service is used only when none exists yet.
     */
    val viewModel: IntroViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val introViewModel = viewModelFactory.create(clientAppVersion, clientAppVersionCode, logService)
        ViewModelProvider(this, Providers.factoryOf(introViewModel))[IntroViewModel::class.java]
    }

    /**
     * The result is ignored: whatever the password-change screen returns, navigation runs again
     * and re-reads the session.
     */
    private val daltaRenLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { navigateToLoginOrMain() }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Coming back from the store, whether or not the app was updated, restarts initialization so
     * the version check happens again.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { viewModel.initialize() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutBinding = ActivityIntroBinding.inflate(layoutInflater)
        layoutBinding.lifecycleOwner = this

        // SERVER TYPE 상태 추가
        val serverType = try {
            // A missing key falls back to PRODUCTION. A stored name that is not an enum constant,
            // or a null that becomes "", makes valueOf throw. The catch logs it and uses
            // PRODUCTION.
            val prefs = getSharedPreferences("Server", MODE_PRIVATE)
            IDusConfig.Server.valueOf(prefs.getString("Type", IDusConfig.Server.PRODUCTION.name) ?: "")
        } catch (e: Exception) {
            ErrorLogger.log(e)
            IDusConfig.Server.PRODUCTION
        }
        layoutBinding.setServer(serverType)

        binding = layoutBinding
        setContentView(binding.root)

        // 시스템 바 인셋만큼 루트 하단과 서버 표시 상단 여백 조정
        try {
            lh0_2.I(this)
            // Moves the root's bottom margin up by the bottom inset and the server label down by
            // the top inset. If either view's layout params are not margin params, the cast
            // throws, the error is logged and the layout stays as inflated.
            ViewInflater.applyInsets(binding.root) { top, bottom ->
                val root = binding.root
                val rootParams = root.layoutParams as ViewGroup.MarginLayoutParams
                rootParams.bottomMargin = bottom
                root.layoutParams = rootParams

                val tvServer = binding.tvServer
                val serverParams = tvServer.layoutParams as ViewGroup.MarginLayoutParams
                serverParams.topMargin = top
                tvServer.layoutParams = serverParams
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
        }

        viewModel.initialize()

        // viewModel 콜백
        viewModel.viewState.navigationEvent.observe(this) {
            navigateToLoginOrMain()
        }

        viewModel.viewState.updateDialogEvent.observe(this) {
            // 팝업 표출
            showUpdateDialog(it.versionInfo, it.isForceUpdate)
        }

        val isRooted = DeviceUtil.isRooted()

        val hasRootingApps = DeviceUtil.hasRootingApps(packageManager)

        // The non-short-circuit or evaluates both checks. If either is true, the logging and
        // permission-state steps in the else branch are skipped. Both the OK button and cancelling
        // close the activity.
        if (isRooted or hasRootingApps) {
            val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.id_116_Notice_Title))
            alertDialogBuilder.setMessage("\n" + getString(R.string.rooted_warning) + "\n")

            alertDialogBuilder.setPositiveButton(getString(R.string.id_000_ok1)) { dialog, arg1 ->
                finish()
            }
            alertDialogBuilder.setOnCancelListener {
                finish()
            }
            alertDialogBuilder.create()
            alertDialogBuilder.show()

        } else {
            // Records whether notifications are enabled, converted with toLogValue, as a
            // background event on the intro page.
            logService.log(
                pageName = PageName.intro,
                action = EventName.BG,
                objectType = ObjectType.notification_state,
                objectValue = NotificationManagerCompat.from(this).areNotificationsEnabled().toLogValue(),
            )

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //권한이 없는 경우만 동작
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            }

            val preferenceStorage = viewModel.preferenceStorage
            // The flag defaults to true, so the first launch with nothing stored shows the
            // information. Storing false makes every later launch take the skip branch.
            if (preferenceStorage.getBoolean("first_permission_information_launch", true)) {
                viewModel.setPermissionState(IntroPermissionState.ShowPermissionInformation)
                preferenceStorage.putBoolean("first_permission_information_launch", false)
            } else {
                viewModel.setPermissionState(IntroPermissionState.SkipPermissionInformation)
            }
        }
    }

    /**
     * A null info shows nothing and logs nothing. Without updateInfo the title is blank and the
     * default update message is used. For a forced update there is no "later" button and
     * cancelling closes the app. For a recommended one, "later" or cancel goes on to the login
     * check. The update page is logged with the force or recommend label.
     */
    fun showUpdateDialog(info: VersionInfo?, forceUpdate: Boolean) {
        info ?: return

        val updateInfo = info.updateInfo
        val title = updateInfo?.title ?: ""
        val message = updateInfo?.message ?: getString(R.string.app_update_message)

        val builder = AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(getString(R.string.update_now)) { dialog, which ->
                updateLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }

            if(!forceUpdate) {
                setNegativeButton(getString(R.string.update_later)) { dialog, which ->
                    checkLogin()
                }
            }

            setOnCancelListener {
                if (forceUpdate) finish() else checkLogin()
            }
        }

        builder.create()
        builder.show()

        logService.appUpdatePage(logLabel = if(forceUpdate) LogLabel.force else LogLabel.recommend)
    }

    /**
     * A user flagged by isTrue for password change goes to the password-change screen and this
     * activity stays open. Otherwise MainActivity starts with CLEAR_TOP and SINGLE_TOP, reusing an
     * instance already in the task, and the intro finishes.
     */
    fun navigateToLoginOrMain() {
        val userInfo = UserSession.getInstance().userInfo

        if(userInfo?.needsPasswordChange.isTrue()) {
            val intent = Intent(this, DaltaRenActivity::class.java)
            daltaRenLauncher.launch(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        }
    }

    fun checkLogin() {
        val user = UserSession.getInstance().userInfo
        // True only when there is no login info and either the user id or the access token is
        // empty. For example, a user id "abc" with an empty token and null login info enters the
        // block, while any non-null login info skips it. With auto-login on, the saved user info
        // is put back into the session and logged in with its token.
        if (((user?.userId ?: "").isEmpty() || UserSession.getAccessToken().isEmpty()) && UserSession.getInstance().loginInfo == null) {
            RootCheckTask(this).execute()

            if ((applicationContext as IdusApplication).isAutoLogin) {
                UserSession.setUserInfo(UserSession.getSavedUserInfo())
                loginManager.login(UserSession.getSavedUserInfo().loginToken)
            }
        }
        // Runs on every path, whether or not a login was attempted.
        viewModel.onLoginChecked()
    }

    companion object {
        private const val DEFAULT_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        /**
         * NEW_TASK with CLEAR_TASK starts the intro as the only activity in a fresh task, and lets
         * a non-activity context call this.
         */
        fun start(context: Context) {
            val intent = Intent(context, IntroActivity::class.java).apply {
                flags = DEFAULT_FLAG
            }
            context.startActivity(intent)
        }
    }
}
