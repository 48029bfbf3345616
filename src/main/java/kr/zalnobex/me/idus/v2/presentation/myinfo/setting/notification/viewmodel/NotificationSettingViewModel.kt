/*
 * Holds the state behind a notification settings screen and keeps its switches in step with the
 * server. load fetches the current settings through the use case and copies each "1" string into
 * an ObservableBoolean in state. The click handlers and fetchMarketingNotificationSetting send one
 * key's new value and then write the value the server returns back into that key's switch, found
 * through getValue. Every request shares one CompositeDisposable that is cleared first, so
 * starting any request drops the subscription of the one before it.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import notificationsetting.NotificationSettingEvent
import app.util3.orFalse
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider
import app.logging2.AppLog as ErrorLogger
import result.ApiResult
import notificationsetting.NotificationSettingState
import notificationsetting.NotificationSettingUseCase

class NotificationSettingViewModel(
    private val useCase: NotificationSettingUseCase,
    private val stringProvider: NotificationSettingStringProvider,
    logService: NotificationSettingLogService,
) : BaseViewModel() {
    /**
     * Shared by load and both update paths; clearing it before each call means only the newest
     * request's callback can still run, and release disposes it for good.
     */
    private val disposables = CompositeDisposable()

    val state = NotificationSettingState()
    val networkStatus = ObservableField<NetworkStatus>()

    /**
     * Only read by updateSubmitEnabled, where a true value keeps submit disabled.
     */
    private var firstLoad = true

    init {
        logService.observeLogs(this)
    }

    fun load() {
        // When state.loading is already true, networkStatus is left unchanged instead of moving to
        // LOADING, so the two indicators are not both raised.
        if (!state.loading.get()) {
            networkStatus.set(NetworkStatus.LOADING)
        }

        // Drops any request still running, including a pending switch update, before the new load
        // starts.
        disposables.clear()
        useCase.getNotificationSetting.execute(disposables) { result ->
            if (result is ApiResult.Success) {
                val notice = result.data

                notice.run {
                    // The server reports each switch as "1" when it is on.
                    val messageSwitchOn = pushStateMessage == "1"
                    val reviewSwitchOn = pushStateReview == "1"
                    val idusEventSwitchOn = pushStateIdusEvent == "1"
                    val artistSaleSwitchOn = pushStateArtistSale == "1"
                    val storySwitchOn = pushStateStory == "1"
                    val newProductSwitchOn = pushStateNewproduct == "1"
                    val productSaleSwitchOn = pushStateProductsale == "1"
                    val smsSwitchOn = pushStateSms == "1"
                    // SMS and email are read here as well, although the push update path below
                    // maps them to false.
                    val emailSwitchOn = pushStateEmail == "1"

                    state.messageSwitch.set(messageSwitchOn)
                    state.reviewSwitch.set(reviewSwitchOn)
                    state.idusEventSwitch.set(idusEventSwitchOn)
                    state.artistSaleSwitch.set(artistSaleSwitchOn)
                    state.storySwitch.set(storySwitchOn)
                    state.newProductSwitch.set(newProductSwitchOn)
                    state.productSaleSwitch.set(productSaleSwitchOn)
                    state.smsSwitch.set(smsSwitchOn)
                    state.emailSwitch.set(emailSwitchOn)
                    // A null URL becomes an empty string, which keeps submit disabled in
                    // updateSubmitEnabled.
                    state.notificationOnGuideImageUrl.set(notice.notificationOnGuideImageUrl.orEmpty())

                    networkStatus.set(NetworkStatus.SUCCESS)
                    state.loading.set(false)
                    // Runs only after the guide image URL is stored, since it reads that field.
                    updateSubmitEnabled()
                }
            } else if (result is ApiResult.Failure) {
                val throwable = result.throwable
                ErrorLogger.log(throwable)
                networkStatus.set(NetworkStatus.FAILURE)
                // The flag is read before loading is reset on the next line: it is true when the
                // screen was not in its loading state, and false during the loading state.
                errorReporter.report(throwable to !state.loading.get())
                state.loading.set(false)
            }
        }
    }

    private fun updateSubmitEnabled() {
        // Both conditions must hold: with firstLoad true, or with an empty or null URL, submit
        // stays off.
        state.submitEnabled.set(!firstLoad && !state.notificationOnGuideImageUrl.get().isNullOrEmpty())
    }

    fun onClickMessage() {
        // A null switch counts as off. Turning a switch off needs confirmation; acceptAction
        // negates the switch again when the dialog is accepted, so a switch that is on sends
        // false.
        if (state.messageSwitch.get().orFalse()) {
            sendEvent(
                NotificationSettingEvent.ShowConfirmDialog(
                    content = stringProvider.resolveText(NotificationSettingStringProvider.Code.TURN_OFF_MESSAGE),
                    acceptAction = {
                        fetchNotificationSetting(
                            NotificationSettingKey.pushstate_message,
                            !state.messageSwitch.get().orFalse()
                        )
                    },
                )
            )
        } else {
            // A switch that is off sends true straight away, with no dialog.
            fetchNotificationSetting(NotificationSettingKey.pushstate_message, !state.messageSwitch.get().orFalse())
        }
    }

    fun onClickIdusEvent() {
        if (state.idusEventSwitch.get().orFalse()) {
            sendEvent(
                NotificationSettingEvent.ShowConfirmDialog(
                    content = stringProvider.resolveText(NotificationSettingStringProvider.Code.TURN_OFF_IDUS_EVENT),
                    acceptAction = {
                        fetchNotificationSetting(
                            NotificationSettingKey.pushstate_idusevent,
                            !state.idusEventSwitch.get().orFalse()
                        )
                    },
                )
            )
        } else {
            fetchNotificationSetting(NotificationSettingKey.pushstate_idusevent, !state.idusEventSwitch.get().orFalse())
        }
    }

    /**
     * Sends key.name and isChecked to the marketing endpoint, shows the returned message as a
     * toast, and sets the switch from status: 1 turns it on, and any other value, such as 0, turns
     * it off.
     */
    fun fetchMarketingNotificationSetting(key: NotificationSettingKey, isChecked: Boolean) {
        disposables.clear()
        useCase.updateMarketingSetting.execute(disposables, key.name, { result ->
            if (result is ApiResult.Success) {
                sendEvent(NotificationSettingEvent.ShowToast(result.data.message.orEmpty()))

                val isOn = result.data.status == 1

                setSwitchValue(key, isOn)
            } else if (result is ApiResult.Failure) {
                val throwable = result.throwable
                ErrorLogger.log(throwable)
                // Failures always report false as the flag, unlike load, and leave the switch as
                // it was.
                errorReporter.report(throwable to false)
            }
        }, isChecked)
    }

    private fun fetchNotificationSetting(key: NotificationSettingKey, pushState: Boolean) {
        disposables.clear()
        useCase.updateNotificationSetting.execute(disposables, key.name, { result ->
            if (result is ApiResult.Success) {
                // Only the seven push keys are read back from the returned notice; sms, email or
                // any other key falls to false.
                val isOn = result.data.notice?.run {
                    when (key) {
                        NotificationSettingKey.pushstate_message -> pushStateMessage == "1"
                        NotificationSettingKey.pushstate_review -> pushStateReview == "1"
                        NotificationSettingKey.pushstate_idusevent -> pushStateIdusEvent == "1"
                        NotificationSettingKey.pushstate_artistsale -> pushStateArtistSale == "1"
                        NotificationSettingKey.pushstate_story -> pushStateStory == "1"
                        NotificationSettingKey.pushstate_newproduct -> pushStateNewproduct == "1"
                        NotificationSettingKey.pushstate_productsale -> pushStateProductsale == "1"
                        else -> false
                    }
                }

                // A missing notice gives null, which orFalse turns into false, so the switch is
                // shown off.
                setSwitchValue(key, isOn.orFalse())
            } else if (result is ApiResult.Failure) {
                val throwable = result.throwable
                ErrorLogger.log(throwable)
                errorReporter.report(throwable to false)
            }
        }, pushState)
    }

    override fun release() {
        // Unlike clear, dispose leaves the container unusable; anything added to it afterwards is
        // disposed at once.
        disposables.dispose()
    }

    private fun setSwitchValue(key: NotificationSettingKey, value: Boolean) {
        getValue(key)?.set(value)
    }

    /**
     * Keys with no entry give null, and setSwitchValue then changes nothing.
     */
    private fun getValue(key: NotificationSettingKey): ObservableBoolean? =
        when (key) {
            NotificationSettingKey.pushstate_message -> state.messageSwitch
            NotificationSettingKey.pushstate_review -> state.reviewSwitch
            NotificationSettingKey.pushstate_idusevent -> state.idusEventSwitch
            NotificationSettingKey.pushstate_artistsale -> state.artistSaleSwitch
            NotificationSettingKey.pushstate_story -> state.storySwitch
            NotificationSettingKey.pushstate_newproduct -> state.newProductSwitch
            NotificationSettingKey.pushstate_productsale -> state.productSaleSwitch
            NotificationSettingKey.sms -> state.smsSwitch
            NotificationSettingKey.email -> state.emailSwitch
            else -> null
        }

    interface Callback
}
