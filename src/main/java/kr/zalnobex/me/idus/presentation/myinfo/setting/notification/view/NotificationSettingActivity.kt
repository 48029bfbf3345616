package kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.SwitchSettingsBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import analytics.sendLog
import notificationsetting.NotificationSettingViewModel
import notificationsettinglog.NotificationSettingLogger
import permission.NotificationPermissionChecker
import factory.createViewModelFactory

class NotificationSettingActivity : BaseActivity() {

    @Inject
    lateinit var loggerFactory: NotificationSettingLogger.Factory

    @Inject
    lateinit var viewModelFactory: NotificationSettingViewModel.Factory

    private val logger: NotificationSettingLogger by lazy { loggerFactory.create() }

    /**
     * Not synchronized, so this must only be first touched on the main thread, after injection has
     * set viewModelFactory.
     */
    val viewModel: NotificationSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(logger))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[NotificationSettingViewModel::class]
    }

    private lateinit var binding: SwitchSettingsBinding

    /** Set while the user is in the system settings, so that a newly granted permission can be logged on return. */
    private var awaitingSettingsReturn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwitchSettingsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.settings = viewModel
        viewModel.onViewCreated()
        setContentView(binding.root)

        /* Observing message ui events from viewModel. */
        viewModel.status.uiState().observe(this) { state -> handleUiState(state) }
        viewModel.status.uiEvent.observe(this) { event ->
            if (event is NotificationSettingViewModel.UiEvent.GoToSetting) {
                // Set before leaving so that onResume can tell a return from the system settings
                // apart from any other resume.
                awaitingSettingsReturn = true
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
        }
        viewModel.status.actionEvent.observe(this) { event -> handleActionEvent(event) }

        // Loading starts only after the observers are attached, so its results reach the UI.
        viewModel.loadSettings()
    }

    override fun onResume() {
        super.onResume()
        // Permission is re-read on every resume because the user may have changed it in the system
        // settings while away.
        val hasPermission = NotificationPermissionChecker(this).isEnabled()
        viewModel.isNotificationEnabled = hasPermission
        viewModel.refreshNotificationState()
        // Logs only when the permission is found granted on the way back from the settings screen
        // this activity opened.
        if (awaitingSettingsReturn && hasPermission) {
            sendLog(pageName = PageName.notification_update, eventName = EventName.BG, eventNameDetail = "allow_notification")
        }
        // Cleared on every resume so that a later grant, made without this activity's prompt, is
        // not logged.
        awaitingSettingsReturn = false
    }
}
