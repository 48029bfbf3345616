package app.notificationsetting.viewmodel

import apirequests.FetchRequests
import app.inject.Provider
import notificationsetting.GetNotificationSettingUseCase
import notificationsetting.NotificationSettingUseCase
import notificationsetting.UpdateMarketingSettingUseCase
import notificationsetting.UpdateNotificationSettingUseCase

/**
 * Builds the notification settings screen's use cases from three providers (NotificationSettingInjector,
 * kind 0): [firstProvider] gives the settings request over the main API (ArtistModuleFactory kind 4),
 * [secondProvider] the push switch update (ModelProviderSwitch kind 7) and [thirdProvider] the
 * marketing switch update (UseCaseProviderSwitch kind 7). A new group on every get.
 */
class NotificationSettingUseCases(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val kind: Int,
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        0 -> NotificationSettingUseCase(
            GetNotificationSettingUseCase((firstProvider.get() as FetchRequests).api),
            secondProvider.get() as UpdateNotificationSettingUseCase,
            thirdProvider.get() as UpdateMarketingSettingUseCase,
        )
        else -> throw AssertionError(kind)
    }
}
