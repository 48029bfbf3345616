package app.notificationsetting.log

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService

/**
 * The notification settings screen's log service factory, as NotificationSettingInjector hands it
 * to the screen: a new service per screen, following the screen's lifecycle.
 */
class NotificationSettingTrackerFactoryImpl : NotificationSettingLogService.LogServiceFactory {
    override fun create(lifecycleOwner: LifecycleOwner): NotificationSettingLogService =
        NotificationSettingLogService(lifecycleOwner)
}
