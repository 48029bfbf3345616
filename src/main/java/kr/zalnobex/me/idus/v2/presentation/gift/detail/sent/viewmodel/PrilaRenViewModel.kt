/*
 * Drives the sent-gift detail screen through a use case whose calls all share one
 * CompositeDisposable. load turns the fetched gift data into list items and emits them, and it
 * sends a detail log only on the first successful load. cancelOrder and insertShippingAddress
 * publish an EventBus event on success, and a successful receive then calls load again for the
 * same order. A failed cancel is emitted as a ShowError event, while a failed receive or load goes
 * to errorReporter. onCleared disposes the shared composite.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.viewmodel

import base.BaseViewModel
import bus.EventBus
import dimension.ItemDimension
import busevent.OrderChangedEvent
import event.ReceiveGiftEvent
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.item.PrilaRenItemFactory
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.log.PrilaRenLogService
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider
import result.ApiResult
import state.PrilaRenEvent
import state.asLogMessage
import usecase.SentGiftDetailUseCase
import usecase.SentGiftDetailViewState

class PrilaRenViewModel(
    private val useCase: SentGiftDetailUseCase,
    private val logService: PrilaRenLogService,
    private val stringProvider: PrilaRenStringProvider,
    private val itemDimension: ItemDimension
) : BaseViewModel() {
    /**
     * All use-case requests are added here, so clearing the view model cancels whichever are still
     * running.
     */
    private val disposables = CompositeDisposable()

    private val viewState = SentGiftDetailViewState(0)

    /** Set after the first successful load, so the detail log is sent once per screen. */
    private var isLogSent = false

    init {
        // Hands this view model to the log service at construction, before any load or cancel can
        // run.
        logService.observeLogs(this)
    }

    fun cancelOrder(orderNumber: String) {
        // Loading results are ignored here and in the other two calls; only Success and Failure
        // act.
        useCase.cancelOrder(orderNumber, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    EventBus.publisher.onNext(OrderChangedEvent())

                    // Flattens every artist group's gifts into one list, so groups with 2 and 1
                    // gifts give 3 entries; a null artistGroupList leaves giftArray null, and a
                    // null giftList adds nothing.
                    val giftArray =  it.item.data.artistGroupList?.flatMap { artistGroup ->
                        artistGroup.giftList.orEmpty()
                    }?.asLogMessage()

                    // The order number is read from logService.orderNumber, not from the
                    // orderNumber argument of this method.
                    KinesisLogger.log(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.BG,
                        objectName = Object.order_cancel.name,
                        stringProps = mapOf(
                            PropertyKey.order_num to logService.orderNumber,
                        ),
                        numberProps = buildMap {
                            // The gifts key is added only when giftArray is non-null, so
                            // numberProps may be empty.
                            giftArray?.let { put(PropertyKey.gifts, it) }
                        }
                    )
                }

                is ApiResult.Loading -> {
                }

                is ApiResult.Failure -> {
                    // The throwable's message can be null, and that null is passed into the event
                    // as it is.
                    emit(PrilaRenEvent.ShowError(it.throwable.message))
                }
            }
        }
    }

    /**
     * Builds a ReceiveGiftRequest from the three arguments, in that order.
     */
    fun insertShippingAddress(orderNumber: String, addressId: String, safeKeepingUse: Boolean) {
        useCase.receiveGift(
            ReceiveGiftRequest(
                orderNumber,
                addressId,
                safeKeepingUse
            ),
            disposables
        ) {
            when (it) {
                is ApiResult.Success -> {
                    EventBus.publisher.onNext(ReceiveGiftEvent())
                    // Reloads the same order, so fresh contents are emitted after receiving;
                    // isLogSent keeps this reload from logging again.
                    load(orderNumber)
                }

                is ApiResult.Loading -> {
                }

                is ApiResult.Failure -> {
                    errorReporter.report(Pair(it.throwable, false))
                }
            }
        }
    }

    fun load(orderNumber: String) {
        useCase.loadGift(orderNumber, disposables) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Rebuilds the whole item list from the response on every success, passing
                    // this view model, the item dimension and the strings to the factory.
                    val contents = PrilaRenItemFactory.toPrilaRenList(
                        apiResult.item.data, this, itemDimension, stringProvider
                    )
                    emit(PrilaRenEvent.ShowContents(contents))

                    // The detail log is sent only for the first successful load
                    if (!isLogSent) {
                        val giftArray =  apiResult.item.data.artistGroupList?.flatMap { artistGroup ->
                            artistGroup.giftList.orEmpty()
                        }?.asLogMessage()

                        KinesisLogger.log(
                            pageName = PageName.gift_sent_detail,
                            eventName = EventName.BG,
                            stringProps = mapOf(
                                PropertyKey.order_num to logService.orderNumber,
                            ),
                            numberProps = buildMap {
                                giftArray?.let { put(PropertyKey.gifts, it) }
                            }
                        )
                        // Set only after the log call, so every later successful load skips the
                        // logging block.
                        isLogSent = true
                    }
                }

                is ApiResult.Loading -> {
                }

                is ApiResult.Failure -> {
                    errorReporter.report(Pair(apiResult.throwable, false))
                }
            }
        }
    }

    override fun onCleared() {
        // A CompositeDisposable stays disposed, so any request added after this is disposed at
        // once.
        disposables.dispose()
    }

    interface Marker
}
