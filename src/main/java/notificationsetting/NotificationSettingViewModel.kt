package notificationsetting

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.logging2.AppLog
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService
import result.ApiResult

/**
 * The notification settings screen's view model (NotificationSettingActivity, bound through
 * app.binding2.NotificationSettingBinding): loads the switches from the server, sends each toggle
 * (push keys through [updatePushSetting], SMS and e-mail through [updateChannelSetting]) and sets
 * the switch from the server's answer, not from the tapped value. Every request clears the ones
 * still running, so only the latest answer reaches the state.
 *
 * What the screen reads ([status]): [NotificationSettingEvent.OpenSystemSetting] (the guide banner's
 * tap) on uiEvent; the confirm dialogs and toasts ([showPopup]) on uiState, each delivered once; the
 * errors, as [ArtistFollowAction], on actionEvent.
 */
class NotificationSettingViewModel(
    private val useCase: NotificationSettingUseCase,
    @JvmField val stringProvider: NotificationSettingStringProvider,
    logService: NotificationSettingLogService,
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    @JvmField
    val state = NotificationSettingState()

    @JvmField
    val networkStatus = ObservableField<NetworkStatus>()

    /** Whether the app may post notifications; the screen sets it on every resume. */
    var isNotificationEnabled = true

    val status = Status()

    init {
        logService.observeLogs(this)
    }

    /** Called once the screen's views are bound (the base's open hook). */
    fun onViewCreated() = onViewModelCreated()

    fun loadSettings() {
        // A pull-to-refresh (state.loading set by the screen) shows its own spinner instead.
        if (!state.loading.get()) {
            networkStatus.set(NetworkStatus.LOADING)
        }
        disposables.clear()
        useCase.getNotificationSetting.execute(disposables) { result ->
            if (result is ApiResult.Success) {
                val notice = result.data
                // The server reports each switch as "1" when it is on.
                state.messageSwitch.set(notice.pushStateMessage == STATUS_ON)
                state.reviewSwitch.set(notice.pushStateReview == STATUS_ON)
                state.idusEventSwitch.set(notice.pushStateIdusEvent == STATUS_ON)
                state.artistSaleSwitch.set(notice.pushStateArtistSale == STATUS_ON)
                state.storySwitch.set(notice.pushStateStory == STATUS_ON)
                state.newProductSwitch.set(notice.pushStateNewproduct == STATUS_ON)
                state.productSaleSwitch.set(notice.pushStateProductsale == STATUS_ON)
                state.smsSwitch.set(notice.pushStateSms == STATUS_ON)
                state.emailSwitch.set(notice.pushStateEmail == STATUS_ON)
                state.notificationOnGuideImageUrl.set(notice.notificationOnGuideImageUrl.orEmpty())
                networkStatus.set(NetworkStatus.SUCCESS)
                state.loading.set(false)
                refreshNotificationState()
            } else if (result is ApiResult.Failure) {
                AppLog.log(result.throwable)
                networkStatus.set(NetworkStatus.FAILURE)
                // Shown as a dialog only when the failure came after the first load had finished.
                postAction(ArtistFollowAction(result.throwable, !state.loading.get()))
                state.loading.set(false)
            }
        }
    }

    /**
     * Shows the guide banner (state.submitEnabled) while the app may not post notifications and the
     * server sent a guide image.
     */
    fun refreshNotificationState() {
        state.submitEnabled.set(!isNotificationEnabled && !state.notificationOnGuideImageUrl.get().isNullOrEmpty())
    }

    /** Hands a confirm dialog or a toast to the screen, once. */
    fun showPopup(event: NotificationSettingEvent) = postState(ConsumableEvent(event))

    fun updatePushSetting(key: NotificationSettingKey, enabled: Boolean) {
        disposables.clear()
        useCase.updateNotificationSetting.execute(disposables, key.name, { result ->
            if (result is ApiResult.Success) {
                // A missing notice, or a key that is no push key, shows the switch off.
                val isOn = result.data.notice?.run {
                    when (key) {
                        NotificationSettingKey.pushstate_message -> pushStateMessage == STATUS_ON
                        NotificationSettingKey.pushstate_review -> pushStateReview == STATUS_ON
                        NotificationSettingKey.pushstate_idusevent -> pushStateIdusEvent == STATUS_ON
                        NotificationSettingKey.pushstate_artistsale -> pushStateArtistSale == STATUS_ON
                        NotificationSettingKey.pushstate_story -> pushStateStory == STATUS_ON
                        NotificationSettingKey.pushstate_newproduct -> pushStateNewproduct == STATUS_ON
                        NotificationSettingKey.pushstate_productsale -> pushStateProductsale == STATUS_ON
                        else -> false
                    }
                } ?: false
                switchOf(key).set(isOn)
            } else if (result is ApiResult.Failure) {
                AppLog.log(result.throwable)
                postAction(ArtistFollowAction(result.throwable, false))
            }
        }, enabled)
    }

    fun updateChannelSetting(key: NotificationSettingKey, enabled: Boolean) {
        disposables.clear()
        useCase.updateMarketingSetting.execute(disposables, key.name, { result ->
            if (result is ApiResult.Success) {
                showPopup(NotificationSettingEvent.ShowToast(result.data.message.orEmpty()))
                // A status of 1 means on; any other value shows the switch off.
                switchOf(key).set(result.data.status == 1)
            } else if (result is ApiResult.Failure) {
                AppLog.log(result.throwable)
                postAction(ArtistFollowAction(result.throwable, false))
            }
        }, enabled)
    }

    private fun switchOf(key: NotificationSettingKey): ObservableBoolean = when (key) {
        NotificationSettingKey.pushstate_message -> state.messageSwitch
        NotificationSettingKey.pushstate_review -> state.reviewSwitch
        NotificationSettingKey.pushstate_idusevent -> state.idusEventSwitch
        NotificationSettingKey.pushstate_artistsale -> state.artistSaleSwitch
        NotificationSettingKey.pushstate_story -> state.storySwitch
        NotificationSettingKey.pushstate_newproduct -> state.newProductSwitch
        NotificationSettingKey.pushstate_productsale -> state.productSaleSwitch
        NotificationSettingKey.sms -> state.smsSwitch
        NotificationSettingKey.email -> state.emailSwitch
    }

    override fun dispose() {
        disposables.dispose()
    }

    /** The view model's streams as the screen reads them. */
    inner class Status {
        /** Events posted with sendEvent (the guide banner's tap), each delivered once. */
        val uiEvent: LiveData<Any> get() = viewEvents.singleEvent

        /** Confirm dialogs and toasts ([showPopup]), each wrapped in a [ConsumableEvent]. */
        fun uiState(): LiveData<Any> = stateUpdates

        /** Errors ([ArtistFollowAction]), each wrapped in a [ConsumableEvent]. */
        val actionEvent: LiveData<ConsumableEvent<Any>> get() = viewActions
    }

    interface Factory {
        fun create(logger: NotificationSettingLogService): NotificationSettingViewModel
    }

    companion object {
        private const val STATUS_ON = "1"
    }
}
