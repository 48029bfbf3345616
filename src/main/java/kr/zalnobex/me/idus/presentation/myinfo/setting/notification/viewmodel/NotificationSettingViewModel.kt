/*
 * Backs the notification settings screen. load fetches the current flags and mirrors them into the
 * observable NotificationSettingState. The click and fetch methods send one setting change at a
 * time and write the value the server returns back through updateSwitch. Every request goes into
 * one CompositeDisposable that is cleared first, so starting any request disposes one that is
 * still running, and onCleared disposes it for good. status carries the network state for the
 * view, separately from state.loading.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.notification.viewmodel

import androidx.databinding.ObservableField
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider
import app.logging2.AppLog as ErrorLogger
import logging.LogService
import notificationevent.NotificationSettingEvent
import notificationsetting.NotificationSettingState
import notificationsetting.NotificationSettingUseCase
import resource.Resource

class NotificationSettingViewModel(
    private val useCase: NotificationSettingUseCase,
    private val stringProvider: NotificationSettingStringProvider,
    logService: LogService
) : BaseViewModel() {

    /**
     * Shared by load and both fetch methods; clear() disposes the previous request before the new
     * one is added.
     */
    private val disposables = CompositeDisposable()

    val state = NotificationSettingState()
    val status = ObservableField<NetworkStatus>()

    private var initialized: Boolean = false

    /**
     * initialized is set before any method can run, and the instance registers itself with the log
     * service during construction.
     */
    init {
        initialized = true

        logService.register(this)
    }

    fun load() {
        // LOADING is set only while state.loading is false.
        if (!state.loading.get()) {
            status.set(NetworkStatus.LOADING)
        }

        disposables.apply {
            clear()
        }.also {
            useCase.loadNotice.execute(it) { response ->
                when (response) {
                    is Resource.Success -> {
                        val notice = response.data

                        // Each flag is on only when its field equals STATUS_ON; a null or any
                        // other value reads as off.
                        val artistSale = notice.c == STATUS_ON
                        val idusEvent = notice.f == STATUS_ON
                        val message = notice.g == STATUS_ON
                        val newProduct = notice.h == STATUS_ON
                        val productSale = notice.i == STATUS_ON
                        val story = notice.m == STATUS_ON
                        val review = notice.j == STATUS_ON
                        val email = notice.d == STATUS_ON
                        val sms = notice.k == STATUS_ON

                        state.message.set(message)
                        state.review.set(review)
                        state.idusEvent.set(idusEvent)
                        state.artistSale.set(artistSale)
                        state.story.set(story)
                        state.newProduct.set(newProduct)
                        state.productSale.set(productSale)
                        state.sms.set(sms)
                        state.email.set(email)

                        // A null description becomes an empty string, which makes
                        // updateSaveEnabled yield false.
                        state.description.set(notice.p ?: "")

                        status.set(NetworkStatus.SUCCESS)
                        state.loading.set(false)

                        // Called after the description is set, because saveEnabled depends on it.
                        updateSaveEnabled()
                    }
                    is Resource.Loading -> Unit
                    is Resource.Error -> {
                        ErrorLogger.logError(response.error)
                        status.set(NetworkStatus.FAILURE)

                        // handleError gets true when state.loading was false at the time of the
                        // error, so it must be read before the next line resets loading.
                        handleError(response.error, !state.loading.get())
                        state.loading.set(false)
                    }
                }
            }
        }
    }

    /**
     * Turning the event push off asks for confirmation first, while turning it on sends at once.
     * Either way the value sent is the negation of the current one; e.g. true gives a ShowConfirm
     * whose onPositive sends false. The onPositive lambda reads the switch again at the moment it
     * is confirmed.
     */
    fun onClickIdusEvent() {
        if (state.idusEvent.get()) {
            postEvent(NotificationSettingEvent.ShowConfirm(
                description = stringProvider.getMessage(
                    NotificationSettingStringProvider.Code.TURN_OFF_IDUS_EVENT),
                onPositive = {
                    fetchNotificationSetting(
                        NotificationSettingKey.pushstate_idusevent,
                        !state.idusEvent.get()
                    )
                }
            ))
        } else {
            fetchNotificationSetting(
                NotificationSettingKey.pushstate_idusevent,
                !state.idusEvent.get()
            )
        }
    }

    /**
     * Follows the same confirm-before-turning-off flow as onClickIdusEvent, for the message push.
     */
    fun onClickMessage() {
        if (state.message.get()) {
            postEvent(NotificationSettingEvent.ShowConfirm(
                description = stringProvider.getMessage(
                    NotificationSettingStringProvider.Code.TURN_OFF_MESSAGE),
                onPositive = {
                    fetchNotificationSetting(
                        NotificationSettingKey.pushstate_message,
                        !state.message.get()
                    )
                }
            ))
        } else {
            fetchNotificationSetting(
                NotificationSettingKey.pushstate_message,
                !state.message.get()
            )
        }
    }

    /**
     * lastState is passed to the use case together with the key name. The switch changes only on
     * success, and then to the value the server returns.
     */
    fun fetchNotificationSetting(key: NotificationSettingKey, lastState: Boolean) {
        disposables.apply {
            clear()
        }.also {
            useCase.updateNotification.execute(it, key.name, { response ->
                when (response) {
                    is Resource.Success -> {
                        // Picks the flag that matches key from the returned settings. A null
                        // settings object, or a key with no branch such as sms or email, yields
                        // false. E.g. pushstate_review with its field equal to "1" sets review to
                        // true.
                        val status = response.data.a?.let {
                            when (key) {
                                NotificationSettingKey.pushstate_message -> {
                                    it.g == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_idusevent -> {
                                    it.f == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_review -> {
                                    it.j == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_artistsale -> {
                                    it.c == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_story -> {
                                    it.m == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_newproduct -> {
                                    it.h == STATUS_ON
                                }
                                NotificationSettingKey.pushstate_productsale -> {
                                    it.i == STATUS_ON
                                }
                                else -> false
                            }
                        } ?: false
                        updateSwitch(key, status)
                    }
                    is Resource.Loading -> Unit
                    is Resource.Error -> {
                        ErrorLogger.logError(response.error)
                        // On error the switch keeps its previous value.
                        handleError(response.error, false)
                    }
                }
            }, lastState)
        }
    }

    /**
     * Shows the response's text as a message and sets the switch from its c value, with the same
     * key-name and lastState arguments as fetchNotificationSetting.
     */
    fun fetchMarketingNotificationSetting(key: NotificationSettingKey, lastState: Boolean) {
        disposables.apply {
            clear()
        }.also {
            useCase.updateMarketing.execute(it, key.name, { response ->
                when (response) {
                    is Resource.Success -> {
                        val nextState = response.data.let {
                            // Posted on every success, with an empty string when b is null.
                            postEvent(NotificationSettingEvent.ShowMessage(it.b ?: ""))
                            // Only exactly 1 turns the switch on; e.g. 0 or any other number
                            // leaves it off.
                            it.c == 1
                        }
                        updateSwitch(key, nextState)
                    }
                    is Resource.Loading -> Unit
                    is Resource.Error -> {
                        ErrorLogger.logError(response.error)
                        handleError(response.error, false)
                    }
                }
            }, lastState)
        }
    }

    /**
     * Routes a value to the observable field for key; lastState here is the value to display, not
     * the previous one.
     */
    private fun updateSwitch(key: NotificationSettingKey, lastState: Boolean) {
        when(key) {
            NotificationSettingKey.pushstate_message -> {
                state.message.set(lastState)
            }
            NotificationSettingKey.pushstate_review -> {
                state.review.set(lastState)
            }
            NotificationSettingKey.pushstate_idusevent -> {
                state.idusEvent.set(lastState)
            }
            NotificationSettingKey.pushstate_artistsale -> {
                state.artistSale.set(lastState)
            }
            NotificationSettingKey.pushstate_story -> {
                state.story.set(lastState)
            }
            NotificationSettingKey.pushstate_newproduct -> {
                state.newProduct.set(lastState)
            }
            NotificationSettingKey.pushstate_productsale -> {
                state.productSale.set(lastState)
            }
            NotificationSettingKey.sms -> {
                state.sms.set(lastState)
            }
            NotificationSettingKey.email -> {
                state.email.set(lastState)
            }
        }
    }

    fun updateSaveEnabled() {
        // True only when initialized is false and the description is non-empty.
        state.saveEnabled.set(!initialized && !state.description.get().isNullOrEmpty())
    }

    override fun onCleared() {
        // Disposes the shared container; anything added to it afterwards is disposed at once.
        disposables.dispose()
    }

    companion object {
        /**
         * Compared as a string against the setting fields; any other value counts as off.
         */
        private const val STATUS_ON = "1"
    }
}
