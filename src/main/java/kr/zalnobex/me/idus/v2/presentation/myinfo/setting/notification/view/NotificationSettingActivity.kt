/*
 * Shows the notification settings screen and logs a Kinesis event when the user turns on system
 * notifications after leaving it. The view model is built lazily from the injected Callback, which
 * is given the lazily built log service. Both injected fields must be set before viewModel is
 * first read in onCreate. onPause records whether system notifications were off. The next onResume
 * passes the current permission to the view model, refreshes the UI and logs once if notifications
 * are now on.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.view

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityNotificationSettingBinding
import factory.ViewModelFactories
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.viewmodel.NotificationSettingViewModel

internal class NotificationSettingActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationSettingBinding

    @Inject
    lateinit var logServiceFactory: NotificationSettingLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: NotificationSettingViewModel.Callback

    private val logService: NotificationSettingLogService by lazy { logServiceFactory.create(this) }

    val viewModel: NotificationSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.fromInstance(
                viewModelFactory.create(logService)
            )
        ).get(NotificationSettingViewModel::class.java)
    }

    /**
     * Set in onPause and cleared on every onResume, so one off-to-on change logs at most one
     * allow_notification event.
     */
    private var shouldLogResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityNotificationSettingBinding.inflate(layoutInflater).also {
            binding = it
        }.apply {
            lifecycleOwner = this@NotificationSettingActivity
            viewModel = this@NotificationSettingActivity.viewModel
        }.let {
            // Runs before setContentView and before the observers attach, so the bound views start
            // from the initial LiveData values.
            viewModel.setupInitialLiveData()
            setContentView(it.root)
        }

        viewModel.viewEvents.stateEvent().observe(this) {}
        viewModel.viewEvents.actionEvent.observe(this) {}
        viewModel.viewEvents.resultEvent.observe(this) {}
        viewModel.retrieveNotificationSettings()
    }

    override fun onResume() {
        super.onResume()
        // Example: the user leaves with notifications off, so shouldLogResume is true, then
        // enables them in system settings and returns. enabled is now true, so exactly one BG
        // event is logged.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val model = viewModel
        model.notificationEnabled = enabled
        model.updateNotificationSettingUI()
        // Log only when notifications became allowed after leaving the screen
        if (shouldLogResume && enabled) {
            with(logService) {
                KinesisLogger.log(
                    pageName = PageName.notification_update,
                    eventName = EventName.BG,
                    objectName = Object.allow_notification.name
                )
            }
        }
        shouldLogResume = false
    }

    override fun onPause() {
        super.onPause()
        // Remember whether notifications were off when leaving, so a later allow can be logged.
        shouldLogResume = !NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
