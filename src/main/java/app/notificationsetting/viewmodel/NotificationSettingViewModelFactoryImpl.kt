package app.notificationsetting.viewmodel

import addresslist.RecentlyViewedRepository
import app.inject.Provider
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService
import notificationsetting.NotificationSettingUseCase
import notificationsetting.NotificationSettingViewModel

/**
 * The notification settings screen's view model factory, as NotificationSettingInjector builds it:
 * [providers] holds the use-case provider as source (NotificationSettingUseCases) and the string
 * provider's provider as target (DomainProviderSwitch kind 18); each create asks both anew.
 */
class NotificationSettingViewModelFactoryImpl(
    private val providers: RecentlyViewedRepository,
) : NotificationSettingViewModel.Factory {

    override fun create(logger: NotificationSettingLogService): NotificationSettingViewModel =
        NotificationSettingViewModel(
            (providers.source as Provider<*>).get() as NotificationSettingUseCase,
            (providers.target as Provider<*>).get() as NotificationSettingStringProvider,
            logger,
        )
}
