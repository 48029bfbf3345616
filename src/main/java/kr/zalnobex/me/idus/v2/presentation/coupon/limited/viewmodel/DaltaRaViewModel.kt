/*
 * Drives a limited-coupon screen: it fetches event info first, then the coupon list, and keeps one
 * mutable `items` list that it re-emits whole through `DaltaRaUiState.ShowItems` after each
 * change. The list is ordered as the event header at index 0, then coupon items, with an optional
 * notification prompt placed among them. `getEventInfo` decides whether coupons load at all: a
 * missing round shows a fail-over banner instead. Downloads, notification opt-in and refreshes all
 * mutate the same list and `loadingFlags`. Subscriptions and the countdown timer live until
 * `onCleared`.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.limited.viewmodel

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableField

import base.BaseViewModel

import com.google.android.gms.internal.measurement.LoadingFlags

import couponitem.ArtistCouponItem
import couponitem.LimitedCouponItem

import event.LogEvent

import eventinfo.LimitedCouponEventItem

import extensions.start
import extensions.stop
import extensions.toggle

import failover.FailOverBanner

import iduscoupon.IdusCouponItem

import io.reactivex.disposables.CompositeDisposable

import kotlin.math.min

import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.log.DaltaRaLogService

import limited.CouponCountDownTimer
import limited.LimitedCouponUseCase

import notice.NotificationItem

import product.CouponProductItem

import resource.ResourceProvider

import result.ApiResult

import session.UserSession

import system.NotificationManager

import uistate.DaltaRaAction
import uistate.DaltaRaUiState

class DaltaRaViewModel(
    private val useCase: LimitedCouponUseCase,
    private val stringProvider: ResourceProvider,
    private val notificationManager: NotificationManager,
    private val logService: DaltaRaLogService
) : BaseViewModel() {

    /**
     * Holds the loading, list, notification and failOverVisible flags read across the screen, and
     * the `loading` flag is the re-entry guard checked by `loadData`.
     */
    private val loadingFlags = LoadingFlags()
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val eventInfo = ObservableField<FailOverBanner>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Mixed list of the event item, coupon items and the notification item; the same instance is
     * emitted every time, so any later mutation changes what was already handed out.
     */
    private val items = arrayListOf<Any>()
    /**
     * A single instance, so `refreshNotificationItem` can remove it from `items` before
     * re-inserting it and never add a second copy.
     */
    private val notificationItem = NotificationItem(this)
    /**
     * The event header currently at the front of `items`; it is kept so a re-fetch can remove it,
     * and so its `downloadable` flag can set where the notification prompt goes.
     */
    private var eventItem: LimitedCouponEventItem? = null
    private var countDownTimer: CouponCountDownTimer? = null

    init {
        // Gives the log service this view model before any loading or logging happens.
        logService.bind(this)
    }

    fun loadData() {
        // Skips the call while a load is in flight, so overlapping refreshes do not clear and
        // refill `items` twice.
        if (loadingFlags.loading.get()) {
            return
        }
        loadingFlags.loading.start()
        // Starts from an empty list; the event item is added first by `getEventInfo`, and coupons
        // are appended after it.
        items.clear()

        // Runs only as the completion callback of the event-info request, so coupons always come
        // after the event header in `items`.
        fun loadCoupons() {
            loadingFlags.loading.start()
            useCase.couponListUseCase.execute(compositeDisposable) { response ->
                loadingFlags.loading.stop()
                loadingFlags.list.stop()
                if (response is ApiResult.Success) {
                    // The list index becomes each coupon's position and the `top` of its products.
                    // `ARTIST` builds an artist card, and any other type, null included, falls to
                    // the generic coupon item. A null item list adds nothing.
                    items.addAll(response.data.items?.mapIndexed { index, coupon ->
                        when (coupon.couponType) {
                            DaltaRaType.ARTIST -> {
                                ArtistCouponItem(
                                    index,
                                    coupon.couponId ?: "",
                                    coupon.artistUuid ?: "",
                                    coupon.artistProfileUrl ?: "",
                                    coupon.artistName ?: "",
                                    (coupon.lanbeTecRate ?: 0f) != 0.0f,
                                    SpannedString(
                                        SpannableStringBuilder().apply {
                                            (coupon.lanbeTecRate ?: 0f).let { rate ->
                                                val boldStyle = StyleSpan(Typeface.BOLD)
                                                // Only the rate digits are made bold. For a rate of
                                                // 4.5 the text is a bold "4.5" followed by the
                                                // `out_of_five` string, and a null rate is shown as
                                                // "0.0" with its flag set to false.
                                                val start = length
                                                append(rate.toString())
                                                setSpan(
                                                    boldStyle,
                                                    start,
                                                    length,
                                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                val outOfFive =
                                                    stringProvider.getString(R.string.out_of_five)
                                                append(outOfFive)
                                            }
                                        }
                                    ),
                                    coupon.buttonText ?: "",
                                    coupon.productUuids,
                                    coupon.products?.mapIndexed { i, product ->
                                        CouponProductItem(
                                            top = index,
                                            position = i,
                                            couponId = coupon.couponId ?: "",
                                            uuid = product.uuid,
                                            thumbImageUrl = product.thumbImageUrl ?: "",
                                            name = product.name,
                                            priceSale = product.priceSale ?: 0.0f,
                                            viewModel = this
                                        )
                                    } ?: emptyList(),
                                    HtmlCompat.fromHtml(
                                        coupon.extraDescription ?: "",
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    ),
                                    coupon.couponStatus,
                                    this
                                )
                            }
                            else -> {
                                IdusCouponItem(
                                    index,
                                    coupon.couponId ?: "",
                                    coupon.buttonText ?: "",
                                    coupon.artistUuid ?: "",
                                    coupon.scheme ?: "",
                                    HtmlCompat.fromHtml(
                                        coupon.extraDescription ?: "",
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    ),
                                    coupon.couponStatus,
                                    this
                                )
                            }
                        }
                    } ?: emptyList())
                    // Emitted before the notification check, which may insert the prompt and emit
                    // again.
                    emit(DaltaRaUiState.ShowItems(items))
                    checkIdusNotification(false)
                    networkStatus.set(NetworkStatus.SUCCESS)
                } else {
                    // On failure, `items` may still hold the event header; the failure state is
                    // set only when nothing at all is shown.
                    if (items.isEmpty()) {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                    emit(DaltaRaUiState.ShowItems(items))
                }
            }
        }

        // The event info must arrive first; `getEventInfo` stops this flag before `loadCoupons`
        // starts it again.
        loadingFlags.loading.start()
        useCase.eventInfoUseCase.execute(compositeDisposable) { infoResponse ->
            getEventInfo(infoResponse) { loadCoupons() }
        }
    }

    /**
     * With `removeOnly` true the prompt is only taken out. Otherwise it goes back at index 3 when
     * the event is downloadable, or at index 1 when not, capped at the list size: with 2 items and
     * a downloadable event it lands at index 2, at the end. An empty list never gets a prompt.
     */
    fun refreshNotificationItem(removeOnly: Boolean) {
        items.remove(notificationItem)
        if (!removeOnly) {
            if (items.isNotEmpty()) {
                val top = if (eventItem?.downloadable == true) 3 else 1
                items.add(min(items.size, top), notificationItem)
            }
        }
        // Toggled rather than set, so observers see a change on every call whatever the current
        // value.
        loadingFlags.notification.toggle()
        emit(DaltaRaUiState.ShowItems(items))
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only `LogEvent` entities are handled here; everything else returns at once.
        if (entity !is LogEvent) return
        if (entity is DaltaRaAction.Download) {
            // Guests have no uuid or the shared default one
            val uuid = UserSession.userInfo?.uuid
            // A download by a guest is answered with a login request instead of navigation to the
            // coupon.
            val isGuest = try {
                uuid == null || uuid == "" || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            } catch (e: Exception) {
                true
            }
            if (isGuest) {
                emit(DaltaRaUiState.Login)
            } else {
                emit(DaltaRaUiState.Navigate(entity.couponId))
            }
        } else if (entity is DaltaRaAction.Refresh) {
            // A refresh runs through `loadData`, so it is ignored while a load is already in
            // progress.
            loadData()
        }
    }

    fun allowIdusNotification() {
        // Turns on the event push setting on the server under the key `pushstate_idusevent` with
        // the value `true`; a success removes the prompt and confirms with a message, and a
        // failure is only reported.
        useCase.notificationStatusUseCase.execute(
            compositeDisposable,
            "pushstate_idusevent",
            {
                if (it is ApiResult.Success) {
                    refreshNotificationItem(true)
                    emit(
                        DaltaRaUiState.ShowMessage(
                            stringProvider.getString(
                                R.string.on_notification_limited_coupon
                            )
                        )
                    )
                } else if (it is ApiResult.Failure) {
                    errorReporter.get().report(Pair(it.exception, false))
                }
            },
            true
        )
    }

    /**
     * Guests never see the prompt. When notifications are off for the whole app, the prompt is
     * shown without asking the server; otherwise the server setting decides.
     */
    fun checkIdusNotification(showMessage: Boolean) {
        // Guests have no uuid or the shared default one
        val uuid = UserSession.userInfo?.uuid
        val isGuest = try {
            uuid == null || uuid == "" || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) {
            true
        }
        if (isGuest) {
            return
        }
        val allowed = NotificationManagerCompat.from(notificationManager.context).areNotificationsEnabled()
        if (!allowed) {
            refreshNotificationItem(false)
        } else {
            useCase.notificationSettingUseCase.execute(compositeDisposable) {
                if (it is ApiResult.Success) {
                    // The value "1" means the user already receives event pushes, so the prompt is
                    // removed; any other value, or a failed request, shows it.
                    val hasNotification = it.data.pushStateIdusEvent == "1"
                    refreshNotificationItem(hasNotification)
                    // A confirmation appears only when the caller asked for one and the setting is
                    // on; `loadData` passes false.
                    if (showMessage && hasNotification) {
                        emit(
                            DaltaRaUiState.ShowMessage(
                                stringProvider.getString(R.string.on_notification_limited_coupon)
                            )
                        )
                    }
                } else {
                    refreshNotificationItem(false)
                }
            }
        }
    }

    fun downloadCoupon(item: LimitedCouponItem) {
        // The logged unit position is one-based, so the coupon at position 0 is logged as 1.
        item.position.let { position ->
            item.couponId.let { couponId ->
                logEvent(
                    pageName = PageName.limited_coupon,
                    section = Section.download_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.coupon_download.name,
                    propertyMap = mapOf(PropertyKey.coupon_id to couponId),
                    refinementPropertyMap = mapOf(PropertyKey.unit_position to position + 1)
                )
            }
        }
        loadingFlags.loading.start()
        useCase.downloadUseCase.execute(item.couponId) {
            loadingFlags.loading.stop()
            if (it is ApiResult.Success) {
                // Flips the notification flag so the views that depend on it rebind after the
                // download.
                loadingFlags.notification.toggle()
                // The item is updated in place through its observable fields, so the list is not
                // re-emitted for this change.
                item.couponStatus.set(DaltaRaStatus.HAS_COUPON)
                item.extraDescription.set(
                    HtmlCompat.fromHtml(
                        it.data.extraDescription ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                // Artist coupons and all other coupon types get different confirmation texts.
                val message = stringProvider.getString(
                    if (item.couponType == DaltaRaType.ARTIST) R.string.downloaded_limited_coupon else R.string.downloaded_idus_coupon
                )
                emit(DaltaRaUiState.ShowMessage(message))
                loadingFlags.loading.start()
                // Fetches the event info again with no completion callback, so only the event
                // header is rebuilt with the new counts and the list is re-emitted without
                // reloading coupons.
                useCase.eventInfoUseCase.execute(compositeDisposable) { infoResponse ->
                    getEventInfo(infoResponse, null)
                }
            } else if (it is ApiResult.Failure) {
                val exception = it.exception
                // Only the coupon-limit server error is shown to the user, with its own message;
                // every other failure goes to the error reporter.
                if ((exception as? NewInternalServerException)?.exceptionType == ExceptionType.ExceedsCouponLimitedException) {
                    emit(DaltaRaUiState.ShowError(exception.message ?: ""))
                } else {
                    errorReporter.get().report(Pair(exception, false))
                }
            } else if (it is ApiResult.Loading) {
                // ignore
            }
        }
    }

    /**
     * Handles event info for both the first load and the re-fetch after a download. `complete` is
     * the coupon loader on the first load and null afterwards. When the request fails, `complete`
     * still runs, so coupons load without a header.
     */
    private fun getEventInfo(infoResponse: ApiResult<DaltaRaEventInfo>, complete: (() -> Unit)?) {
        loadingFlags.loading.stop()
        if (infoResponse is ApiResult.Success) {
            infoResponse.data.let { info ->
                loadingFlags.failOverVisible.set(info.eventStatus == DaltaRaEventStatus.NOT_FOUND_ROUND)
                if (loadingFlags.failOverVisible.get()) {
                    eventInfo.set(
                        FailOverBanner(
                            info.failOver?.title ?: "",
                            info.failOver?.description ?: "",
                            stringProvider.getString(R.string.move_to_sale_products),
                            info.failOver?.appScheme ?: "",
                            this
                        )
                    )
                    // In fail-over the list is emptied and `complete` is never called, so no
                    // coupons load for this round.
                    loadingFlags.list.stop()
                    items.clear()
                    emit(DaltaRaUiState.ShowItems(items))
                } else {
                    if (eventItem != null) {
                        // Removes the previous header so a re-fetch does not leave two event items
                        // in the list.
                        items.remove(eventItem)
                    }
                    val downloadable = info.eventStatus == DaltaRaEventStatus.DOWNLOADABLE
                    val description = info.description ?: ""
                    val timerDescription = info.timerDescription ?: ""
                    val soldOutDescription = info.soldOutDescription ?: ""
                    // Missing counts and timers default to 0, and missing texts default to empty
                    // strings.
                    val maximumDownloadableCount = info.maximumDownloadableCount ?: 0
                    val downloadedCount = info.downloadedCount ?: 0
                    val remainTimer = info.remainTimer ?: 0L
                    val infoImageUrl = info.infoImageUrl ?: ""
                    val guideAppScheme = info.guideAppScheme ?: ""
                    val eventItem = LimitedCouponEventItem(
                        downloadable,
                        description,
                        timerDescription,
                        soldOutDescription,
                        maximumDownloadableCount,
                        downloadedCount,
                        info.totalTimer ?: 0L,
                        infoImageUrl,
                        guideAppScheme,
                        this
                    ).let { item ->
                        if (downloadable) {
                            this.eventItem?.updateRemainTime(remainTimer)
                            // Any earlier timer is cancelled before a new one starts, so only one
                            // countdown runs. The remaining time is scaled by 1000 for the timer,
                            // so 90 becomes 90000.
                            countDownTimer?.cancel()
                            countDownTimer =
                                CouponCountDownTimer(this, (remainTimer * 1000)).apply { start() }
                        } else {
                            // A non-downloadable event stops the countdown and starts no new one.
                            countDownTimer?.cancel()
                        }
                        item
                    }
                    // The header always goes back at index 0, ahead of every coupon.
                    items.add(0, eventItem)
                    this.eventItem = eventItem
                    // On the first load the coupon loader emits the list itself; on a re-fetch the
                    // list is emitted here.
                    if (complete != null) {
                        complete()
                    } else {
                        emit(DaltaRaUiState.ShowItems(items))
                    }
                }
            }
        } else {
            if (complete != null) {
                complete()
            }
        }
    }

    /**
     * Disposes the use-case subscriptions and stops the countdown, so neither calls back into a
     * cleared view model.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        countDownTimer?.cancel()
    }

    interface Factory
}
