/*
 * Builds the limited-coupon screen's item list and answers the view's actions. loadData fetches
 * event info first, and EventInfoCallback puts a CouponEventItem at the head of the shared items
 * list and restarts the countdown. Its onLoaded callback then fetches the coupons and appends one
 * ArtistCouponItem or CouponItem for each. After a successful load, checkIdusNotification decides
 * through refreshList whether noticeItem is inserted. Every change reaches the view as
 * LimitedCouponEvent.UpdateList carrying the same items instance, while viewStates.isLoading is
 * raised and cleared around each use-case call.
 */
package kr.zalnobex.me.idus.presentation.coupon.limited.viewmodel

import base.BaseViewModel
import action.Action
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toggle
import user.session.UserSession as UserInfoManager
import androidx.core.app.NotificationManagerCompat
import viewstate.ViewStates
import limiteditem.ArtistCouponItem
import limiteditem.DaltaRaItem
import productitem.CouponProductItem
import failover.FailOverInfo
import couponitem.CouponItem
import eventitem.CouponEventItem
import noticeitem.NoticeItem
import logging.LogService
import contract.LimitedCouponAction
import contract.LimitedCouponEvent
import provider.StringProvider
import usecase.EventCountDownTimer
import usecase.LimitedCouponUseCase
import io.reactivex.disposables.CompositeDisposable
import app.context.ContextProvider
import resource.Resource
import androidx.core.text.HtmlCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException

class DaltaRaViewModel(
    private val useCase: LimitedCouponUseCase,
    val stringProvider: StringProvider,
    private val notificationManager: ContextProvider,
    private val logService: LogService
) : BaseViewModel() {

    /**
     * Flags the view binds to: isLoading, isRefreshing, listChanged and isFailOver are all set
     * from the callbacks below.
     */
    val viewStates = ViewStates()

    /**
     * Set to FAILURE only when the coupon list fails while items is empty, and reset to SUCCESS on
     * every successful list load.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    /**
     * Filled only when the event status is NOT_FOUND_ROUND, together with viewStates.isFailOver.
     */
    val failOver: ObservableField<FailOverInfo> = ObservableField()

    /**
     * Holds the subscriptions of every use-case call that is handed this container, and is
     * disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Mixed row list: the event item at index 0 when present, then the coupon items, plus
     * noticeItem when shown. The same instance is sent in every UpdateList, so the view always
     * sees its current contents.
     */
    private val items = arrayListOf<Any>()

    /**
     * A single instance, so refreshList can remove it by identity before reinserting it and the
     * list never holds two copies.
     */
    private val noticeItem = NoticeItem(this)

    /**
     * The last event item added, kept so the next event-info result can remove it before adding
     * its replacement. Its enabled flag also decides where the notice goes.
     */
    private var eventItem: CouponEventItem? = null

    /**
     * Cancelled before a new timer replaces it and again in onCleared, so at most one countdown
     * runs per view model.
     */
    private var countDownTimer: EventCountDownTimer? = null

    init {
        logService.attach(this)
    }

    fun loadData() {
        // Re-entry guard: while a load is in progress, further calls, including Refresh actions,
        // return at once.
        if (viewStates.isLoading.get()) return

        viewStates.isLoading.setTrue()
        // Clearing here drops the old event item, coupons and notice, so each load rebuilds the
        // list from scratch.
        items.clear()

        viewStates.isLoading.setTrue()
        // The coupon list is requested only from onLoaded, after event info returns. On failover
        // the callback returns without calling onLoaded, so no coupons are fetched, while a failed
        // event-info call still continues to the list.
        useCase.getEventInfo.execute(disposables, EventInfoCallback(this) {
            viewStates.isLoading.setTrue()

            // Both loading and pull-to-refresh flags are cleared as soon as the list call returns,
            // whatever its result.
            useCase.getCouponList.execute(disposables) {
                viewStates.isLoading.setFalse()
                viewStates.isRefreshing.setFalse()

                val resource = networkStatus
                when (it) {
                    is Resource.Success -> {
                        // index is the coupon's position in the response, not in items, where the
                        // event item shifts it. downloadCoupon logs it as index + 1.
                        items.addAll(
                            it.data.list?.mapIndexed { index, coupon ->
                                if (coupon.type == DaltaRaType.ARTIST) {
                                    val title = coupon.title.orEmpty()
                                    val artistName = coupon.artistName.orEmpty()
                                    val profileName = coupon.profileName.orEmpty()
                                    val profileImageUrl = coupon.profileImageUrl.orEmpty()

                                    // True only for a non-null, non-zero value: null becomes 0f
                                    // and gives false, and 500f gives true.
                                    val downloadStoreCoupon = (coupon.couponValue ?: 0f) != 0f

                                    val couponValue = coupon.couponValue ?: 0f
                                    // The number is bold and the coupon_won_unit string is
                                    // appended after it in plain style.
                                    val couponValueText = buildSpannedString {
                                        bold {
                                            append(couponValue.toString())
                                        }
                                        append(
                                            stringProvider.getString(
                                                R.string.coupon_won_unit
                                            )
                                        )
                                    }

                                    val couponTitle = coupon.couponTitle.orEmpty()

                                    // Each product keeps both the outer coupon index and its own
                                    // index i. A null products list gives no products, a null name
                                    // becomes "" and a null price becomes 0f.
                                    val availableProducts = coupon.products?.mapIndexed { i, product ->
                                        CouponProductItem(
                                            index,
                                            i,
                                            coupon.title ?: "",
                                            product.uuid,
                                            product.name ?: "",
                                            product.imageUrl,
                                            product.price ?: 0f,
                                            this
                                        )
                                    } ?: emptyList()

                                    // The notice text is parsed as HTML in legacy mode, and a null
                                    // notice becomes an empty string first.
                                    ArtistCouponItem(
                                        index, title, artistName, profileName, profileImageUrl, downloadStoreCoupon, couponValueText, couponTitle, coupon.tags,
                                        availableProducts, HtmlCompat.fromHtml(
                                            coupon.notice.orEmpty(),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        ),
                                        coupon.status,
                                        this
                                    )
                                } else {
                                    // Every type other than ARTIST, including a null type, becomes
                                    // a plain CouponItem with empty strings for missing text.
                                    CouponItem(
                                        index, coupon.title ?: "", coupon.couponTitle ?: "", coupon.artistName ?: "", coupon.caption
                                        ?: "", HtmlCompat.fromHtml(
                                            coupon.notice ?: "",
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        ),
                                        coupon.status,
                                        this
                                    )
                                }
                            } ?: listOf()
                        )

                        // The coupons are published before the notification check, so they show
                        // even if that check is slow. refreshList then publishes the list again.
                        sendEvent(LimitedCouponEvent.UpdateList(items))
                        // false keeps the grant message from showing on an ordinary load.
                        checkIdusNotification(false)
                        resource.set(NetworkStatus.SUCCESS)
                    }

                    else -> {
                        // Example: event info succeeds and adds the event item, then the list call
                        // fails. items is then non-empty, so networkStatus keeps its value and the
                        // event item stays visible.
                        if (items.isEmpty()) {
                            resource.set(NetworkStatus.FAILURE)
                        }

                        sendEvent(LimitedCouponEvent.UpdateList(items))
                    }
                }
            }
        })
    }

    /**
     * is_update true also shows the grant message when the server reports the setting as already
     * on.
     */
    fun checkIdusNotification(is_update: Boolean) {
        val userId = UserInfoManager.getInstance().userInfo?.uuid
        // A missing id or the shared anonymous id means no signed-in user
        var isAnonymous = true
        if (userId != null) {
            try {
                if (userId != "") {
                    // Only a non-empty id that differs from this fixed id counts as signed in. An
                    // empty string leaves isAnonymous true.
                    isAnonymous = userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                }
            } catch (e: Exception) {
            }
        }
        if (isAnonymous) {
            // Signed-out users get no refreshList call, so the notice, already removed by
            // loadData's clear, stays out.
            return
        }

        // When notifications are disabled at system level, the server setting is not asked for and
        // the notice is shown.
        if (NotificationManagerCompat.from(notificationManager.context).areNotificationsEnabled()) {
            useCase.getNotificationSetting.execute(disposables) {
                if (it is Resource.Success) {
                    // The setting counts as on only when the value is exactly the string "1". When
                    // on, the notice is hidden.
                    val selected = it.data.idusEventState == "1"

                    refreshList(selected)
                    if (is_update && selected) {
                        sendEvent(
                            LimitedCouponEvent.ShowMessage(
                                stringProvider.getString(R.string.coupon_msg_grant_idus_notice)
                            )
                        )
                    }
                } else {
                    // A failed setting request shows the notice, the same as the setting being
                    // off.
                    refreshList(false)
                }
            }
        } else {
            refreshList(false)
        }
    }

    /**
     * The flag governs noticeItem only; the event item and coupon rows are left as they are.
     */
    fun refreshList(hideEventItem: Boolean) {
        // Removing first makes repeated calls idempotent, so the notice is never inserted twice.
        items.remove(noticeItem)

        // Insert index is 3 after an enabled event item, otherwise 1, capped at the list size.
        // Example: items [event, c0] with the event enabled gives min(2, 3) = 2, which appends at
        // the end. The same list with it disabled puts the notice at 1. An empty list gets no
        // notice.
        if (!hideEventItem && items.isNotEmpty()) {
            items.add(
                minOf(
                    items.size,
                    if (eventItem?.enabled == true) 3 else 1
                ), noticeItem
            )
        }

        // Toggling flips the flag, so observers fire on every call whatever its prior value.
        viewStates.listChanged.toggle()
        sendEvent(LimitedCouponEvent.UpdateList(items))
    }

    fun allowIdusNotification() {
        // Turns on the setting stored under this key. On success the notice is hidden and the
        // grant message shown, while errors go to handleError.
        useCase.updateNotificationSetting.execute(disposables, "pushstate_idusevent", {
            if (it is Resource.Success) {
                refreshList(true)
                sendEvent(
                    LimitedCouponEvent.ShowMessage(
                        stringProvider.getString(
                            R.string.coupon_msg_grant_idus_notice
                        )
                    )
                )
            } else if (it is Resource.Error) {
                handleError(it.throwable, false)
            }
        }, true)
    }

    fun downloadCoupon(coupon: DaltaRaItem) {
        // The log records a one-based position, so the first coupon logs unit_position 1.
        val position = coupon.index
        KinesisLogger.log(
            pageName = PageName.limited_coupon,
            section = Section.download_popup,
            eventName = EventName.CLICK,
            objectName = "coupon_download",
            stringProps = mapOf(
                PropertyKey.coupon_id to coupon.couponId
            ),
            numberProps = mapOf(
                PropertyKey.unit_position to position + 1
            )
        )

        viewStates.isLoading.setTrue()
        useCase.downloadCoupon.execute(coupon.couponId) {
            viewStates.isLoading.setFalse()

            when (it) {
                is Resource.Success -> {
                    // Status and download message are set on the existing item object, so its row
                    // updates in place without rebuilding items.
                    viewStates.listChanged.toggle()
                    coupon.status.set(DaltaRaStatus.HAS_COUPON)
                    coupon.downloadMessage.set(
                        HtmlCompat.fromHtml(
                            it.data.message ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )

                    // Artist store coupons get a different completion message from ordinary
                    // coupons.
                    val message = if (coupon.type == DaltaRaType.ARTIST) {
                        stringProvider.getString(R.string.coupon_msg_download_completed_store)
                    } else {
                        stringProvider.getString(R.string.coupon_msg_download_completed)
                    }

                    sendEvent(LimitedCouponEvent.ShowMessage(message))
                    viewStates.isLoading.setTrue()
                    // Event info is fetched again without onLoaded, so the callback replaces the
                    // head event item and publishes the list itself. The coupon list is not
                    // reloaded.
                    useCase.getEventInfo.execute(disposables, EventInfoCallback(this))
                }

                is Resource.Error -> {
                    val e = it.throwable
                    // Only the exceeds-limit server error shows its own message, with null shown
                    // as empty. Every other error goes to handleError.
                    val exceedsCoupon = (e as? NewInternalServerException)?.exceptionType == ExceptionType.ExceedsCouponLimitedException
                    if (exceedsCoupon) {
                        sendEvent(
                            LimitedCouponEvent.ShowErrorMessage(
                                e.message ?: ""
                            )
                        )
                    } else {
                        handleError(e, false)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Function object passed as the getEventInfo callback. A null onLoaded means a standalone
     * refresh that publishes items itself, while loadData passes a lambda that goes on to the
     * coupon list.
     */
    private class EventInfoCallback(
        private val model: DaltaRaViewModel,
        private val onLoaded: (() -> Unit)? = null
    ) : (Resource<DaltaRaEventInfo>) -> Unit {

        override fun invoke(result: Resource<DaltaRaEventInfo>) {
            // Loading is cleared for every result; on the loadData path, onLoaded raises it again
            // before the list call.
            model.viewStates.isLoading.setFalse()

            // Any result other than Success skips the item changes but still runs onLoaded, so
            // loadData goes on to the coupon list.
            when (result) {
                is Resource.Success -> {
                    val state = model.viewStates
                    val response = result.data

                    state.isFailOver.set(response.eventStatus == DaltaRaEventStatus.NOT_FOUND_ROUND)
                    val items = model.items

                    if (state.isFailOver.get()) {
                        model.failOver.set(
                            FailOverInfo(
                                response.failOver?.title ?: "",
                                response.failOver?.description ?: "",
                                model.stringProvider.getString(R.string.go_chat),
                                response.failOver?.linkUrl ?: "",
                                model
                            )
                        )

                        // The failover branch empties items, publishes the empty list and returns
                        // without calling onLoaded. The countdown timer is left unchanged.
                        state.isRefreshing.setFalse()

                        items.clear()
                        model.sendEvent(
                            LimitedCouponEvent.UpdateList(
                                items
                            )
                        )
                        return
                    } else {
                        // The previous event item is removed by identity so the head slot holds
                        // only one event item.
                        model.eventItem?.let { items.remove(it) }

                        val enabled =
                            response.eventStatus == DaltaRaEventStatus.DOWNLOADABLE
                        val eventItem = CouponEventItem(
                            enabled = enabled,
                            descriptionTitle = response.descriptionTitle ?: "",
                            descriptionMessage = response.descriptionMessage ?: "",
                            eventImage = response.eventImage ?: "",
                            maxCodeCount = response.maxCodeCount ?: 0,
                            maxCodeDownloadCount = response.maxCodeDownloadCount ?: 0,
                            downloadCycle = response.downloadCycle ?: 0,
                            couponCode = response.couponCode ?: "",
                            couponUrl = response.couponUrl ?: "",
                            model = model
                        )

                        items.add(0, eventItem)

                        if (enabled) {
                            // remainTime is in seconds, and null becomes 0.
                            val eventRemainSeconds: Long =
                                response.remainTime ?: 0

                            model.eventItem?.updateRemainTime(eventRemainSeconds)
                            model.countDownTimer?.cancel()
                            // The timer takes milliseconds, so 90 seconds becomes 90000. The old
                            // timer is cancelled first so two never run together.
                            model.countDownTimer =
                                EventCountDownTimer(
                                    model,
                                    eventRemainSeconds * 1000
                                ).also {
                                    it.start()
                                }
                        } else {
                            // A non-downloadable event stops any running countdown.
                            model.countDownTimer?.cancel()
                        }

                        model.eventItem = eventItem

                        // When onLoaded is given, the caller publishes the list after appending
                        // coupons. Otherwise it is published here.
                        if (onLoaded != null) {
                            onLoaded.invoke()
                        } else {
                            model.sendEvent(
                                LimitedCouponEvent.UpdateList(
                                    items
                                )
                            )
                        }
                    }
                }
                else -> onLoaded?.invoke()
            }
        }
    }

    override fun onCleared() {
        // Disposing stops pending callbacks held by the container from touching items after the
        // view model is cleared.
        disposables.dispose()

        countDownTimer?.cancel()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is LimitedCouponAction.SelectCoupon -> {
                val userId = UserInfoManager.getInstance().userInfo?.uuid
                // A missing id or the shared anonymous id means no signed-in user
                var isAnonymous = true
                if (userId != null) {
                    try {
                        if (userId != "") {
                            isAnonymous = userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                        }
                    } catch (e: Exception) {
                    }
                }
                if (isAnonymous) {
                    // Signed-out users get Idle instead of the coupon being opened.
                    sendEvent(LimitedCouponEvent.Idle)
                } else {
                    sendEvent(LimitedCouponEvent.OpenCoupon(entity.coupon))
                }
            }
            is LimitedCouponAction.Refresh -> {
                // Refresh goes through loadData, so it is ignored while a load is running.
                loadData()
            }
        }
    }
}
