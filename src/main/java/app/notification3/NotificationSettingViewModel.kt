/*
 * Drives the notification settings screen. It loads settings through the first object in the
 * injected BindingHolder. It posts switch changes through the second (a keyed request) or the
 * third (the api behind UpdateMarketingSettingUseCase). Each request reports back to this view
 * model through a callback built from the view model, a number and, for posts, the setting key.
 * Every request first clears the shared CompositeDisposable, so disposables from earlier requests
 * are disposed before the new request starts. Switch states live in a CalleRelViewModel and are
 * updated by setSwitchState.
 */
package app.notification3

import apirequests.FetchApi
import apirequests.FetchRequests
import apirequests.KeyedFetchRequests
import app.callbacks.CallbackDispatcher
import app.dispatch.ResponseHandler
import app.event3.BaseEventViewModel
import logging.LogService
import notificationsetting.UpdateMarketingSettingUseCase
import common.viewmodel.BindingHolder
import androidx.databinding.ObservableField
import app.response.ResponseHandler as ResponseHandler2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider

class NotificationSettingViewModel(
    private val useCase: BindingHolder,
    private val stringProvider: NotificationSettingStringProvider,
    logService: LogService
) : BaseEventViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val switchStates = CalleRelViewModel()

    val networkStatus = ObservableField<NetworkStatus>()

    private var ready = true

    init {
        // Registers this view model with the log service at construction.
        logService.attach(this)
    }

    fun postSetting(key: NotificationSettingKey, value: Boolean) {
        compositeDisposable.clear()
        val postMarketingSetting = useCase.third as FetchApi
        val type = key.name
        val callback = ResponseHandler(this, 9, key)
        // FetchApi only wraps the api: the marketing switch request is the listed UpdateMarketingSettingUseCase over it.
        UpdateMarketingSettingUseCase(postMarketingSetting.api).execute(compositeDisposable, type, callback, value)
    }

    fun postMarketingSetting(key: NotificationSettingKey, value: Boolean) {
        compositeDisposable.clear()
        (useCase.second as KeyedFetchRequests).loadWithKey(
            disposables = compositeDisposable,
            key = key.name,
            callback = ResponseHandler2(this, 7, key),
            enabled = value
        )
    }

    fun setSwitchState(key: NotificationSettingKey, value: Boolean) {
        // Each listed key sets its own flag; a key without a branch changes nothing.
        when (key) {
            NotificationSettingKey.pushstate_message -> {
                switchStates.messageEnabled.set(value)
            }
            NotificationSettingKey.pushstate_review -> {
                switchStates.reviewEnabled.set(value)
            }
            NotificationSettingKey.pushstate_idusevent -> {
                switchStates.eventEnabled.set(value)
            }
            NotificationSettingKey.pushstate_artistsale -> {
                switchStates.artistSaleEnabled.set(value)
            }
            NotificationSettingKey.pushstate_story -> {
                switchStates.storyEnabled.set(value)
            }
            NotificationSettingKey.pushstate_newproduct -> {
                switchStates.newProductEnabled.set(value)
            }
            NotificationSettingKey.pushstate_productsale -> {
                switchStates.productSaleEnabled.set(value)
            }
            NotificationSettingKey.sms -> {
                switchStates.smsEnabled.set(value)
            }
            NotificationSettingKey.email -> {
                switchStates.emailEnabled.set(value)
            }
        }
    }

    fun refreshButtonEnabled() {
        // The button is enabled only while ready is false and the input text is neither null nor
        // empty.
        switchStates.buttonEnabled.set(!ready && !switchStates.inputText.get().isNullOrEmpty())
    }

    /**
     * Dispose rather than clear, so any disposable added after this is disposed at once.
     */
    override fun onCleared() = compositeDisposable.dispose()

    fun loadSettings() {
        // A load started while refreshing is set leaves networkStatus unchanged, so only other
        // loads report LOADING.
        if (!switchStates.refreshing.get()) {
            networkStatus.set(NetworkStatus.LOADING)
        }
        compositeDisposable.clear()
        (useCase.first as FetchRequests).load(
            compositeDisposable,
            CallbackDispatcher(5, this)
        )
    }

    interface ViewModelFactory {
        fun create(logService: LogService): NotificationSettingViewModel
    }
}
