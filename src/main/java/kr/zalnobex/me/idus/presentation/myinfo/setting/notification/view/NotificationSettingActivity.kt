/*
 * Runs the notification settings screen: the injected log-service factory builds a logger from
 * this activity, and that logger is passed into the view model's factory. onCreate binds the view
 * model to the layout and observes three status streams: confirm dialogs and toasts, the request
 * to open the system app settings, and error dialogs. It then asks the view model to load
 * settings. Each onResume re-reads whether notifications are allowed at app level and pushes that
 * into the view model. If the user has just come back from system settings with notifications now
 * allowed, onResume also sends a log.
 */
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
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService as NotificationSettingLogger // the screen's log service
import notification.NotificationStateJson as NotificationPermissionChecker // the app-level notification switch
import notificationsetting.NotificationSettingEvent
import androidx.appcompat.app.AlertDialog
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import factory.createViewModelFactory

class NotificationSettingActivity : BaseActivity() {

    @Inject
    lateinit var loggerFactory: NotificationSettingLogger.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: NotificationSettingViewModel.Factory

    /**
     * loggerFactory must be injected before the first read; here that read happens inside the
     * viewModel initializer.
     */
    private val logger: NotificationSettingLogger by lazy { loggerFactory.create(this) }

    /**
     * This is an unsynchronized lazy, first read in onCreate. ViewModelProvider keeps one instance
     * per viewModelStore, so the factory only runs when the store holds none yet.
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
        // The flag is set before leaving, so onResume can tell a return from settings apart from
        // an ordinary resume; other event types on this stream are ignored.
        viewModel.status.uiEvent.observe(this) { event ->
            if (event is NotificationSettingEvent.OpenSystemSetting) { // the guide banner's tap
                awaitingSettingsReturn = true
                // Opens this app's own details page in system settings, addressed by a "package"
                // URI built from packageName.
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
        }
        viewModel.status.actionEvent.observe(this) { event -> handleActionEvent(event) }

        // Loading starts only after all observers are registered.
        viewModel.loadSettings()
    }

    override fun onResume() {
        super.onResume()
        // The permission is re-read on every resume because the user may change it outside the app
        // while this screen is paused.
        val hasPermission = NotificationPermissionChecker(this).isEnabled()
        viewModel.isNotificationEnabled = hasPermission
        viewModel.refreshNotificationState()
        // Both conditions are needed; for example, returning from settings with notifications
        // still off logs nothing.
        if (awaitingSettingsReturn && hasPermission) {
            sendLog(pageName = PageName.notification_update, eventName = EventName.BG, objectId = "allow_notification") // the object name, as the v2 screen logs it
        }
        // Cleared on every resume, so a later ordinary resume cannot log again.
        awaitingSettingsReturn = false
    }

    /** The view model's confirm dialogs and toasts (status.uiState), each handled once. */
    private fun handleUiState(state: Any?) {
        // Non-ConsumableEvent states are dropped, and so is an event whose content was already
        // taken, which yields null here.
        val event = (state as? ConsumableEvent<*>)?.getContentIfNotHandled() ?: return
        when (event) {
            // Turning a notification off is confirmed first; the view model's action sends it.
            is NotificationSettingEvent.ShowConfirmDialog -> AlertDialog.Builder(this)
                .setMessage(event.content)
                .setPositiveButton(R.string.id_000_ok1) { _, _ -> event.acceptAction() }
                .setNegativeButton(R.string.id_001_cancle1, null)
                .show()
            is NotificationSettingEvent.ShowToast -> showToast(event.message)
        }
    }

    /** The screen's error dialog (status.actionEvent). */
    private fun handleActionEvent(value: ConsumableEvent<Any>?) {
        // A null or consumed event, or any content other than ArtistFollowAction, is ignored.
        val action = value?.getContentIfNotHandled() as? ArtistFollowAction ?: return
        ErrorDialogs.showError(this, action)
    }
}
