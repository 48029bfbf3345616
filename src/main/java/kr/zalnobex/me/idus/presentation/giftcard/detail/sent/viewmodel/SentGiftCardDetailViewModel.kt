/*
 * Loads the detail of one sent gift card order by orderId and maps the response into a UI model
 * held in an observable field, while a loading holder tracks network state. load marks LOADING and
 * asks the use case. On success it turns nulls into empty strings or defaults, stores the model
 * and emits Loaded. On failure it marks FAILURE and clears the model. fetchCancel cancels using
 * the stored model's itemId, then posts an order-changed bus event, sends Cancelled and reloads.
 * Both requests share one disposable set, which onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.sent.viewmodel

import status.LoadingHolder
import logging.GiftCardLogService
import base.BaseViewModel
import event.SentGiftCardDetailAction
import event.SentGiftCardDetailEvent
import usecase.SentGiftCardDetailUseCase
import share.KakaoShareContent
import sale.bus.EventBus as RxBus
import busevent.RxBusEvent
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.toEmphasisString
import resource.Resource
import giftcard.GiftCardInfo
import giftcard.GiftCardMessage
import price.PriceRow
import summary.PaymentSummaryFactory
import uimodel.SentGiftCardDetailUiModel

class SentGiftCardDetailViewModel(
    logService: GiftCardLogService,
    private val orderId: String,
    private val useCase: SentGiftCardDetailUseCase,
) : BaseViewModel() {

    val loadingStatus = LoadingHolder()
    /**
     * Null until a load succeeds and reset to null when one fails; fetchCancel reads its itemId
     * from here.
     */
    val detail = ObservableField<SentGiftCardDetailUiModel?>()
    /**
     * Shared by load and fetchCancel requests so that onCleared can dispose all of them at once.
     */
    private val disposables = CompositeDisposable()

    init {
        bind()
        logService.register(this)
    }

    fun load() {
        loadingStatus.networkStatus.set(NetworkStatus.LOADING)
        useCase.detail.load(orderId, disposables) { response ->
            if (response is Resource.Success) {
                loadingStatus.networkStatus.set(NetworkStatus.SUCCESS)
                // The inner payload is cast with as, so a payload of any other type throws
                // ClassCastException here.
                val r = response.data.data as SentGiftCardDetailResponse
                // Missing fields become empty strings. The approval flag is true only when the
                // status is exactly WAIT. The amount gets US grouping, so 15000 becomes 15,000,
                // and a missing amount becomes 0.
                val item = SentGiftCardDetailUiModel(
                    orderId = r.orderId ?: "",
                    itemId = r.itemId ?: "",
                    receiverName = r.taker?.name ?: "",
                    receiverPhone = r.taker?.phone ?: "",
                    receiverMessage = r.giftMessage ?: "",
                    receiverAddress = r.taker?.address ?: "",
                    isApprovalWaiting = (r.giftCard?.approvalStatus == "WAIT"),
                    receiverMessageIsEmpty = r.receiverMessage.isNullOrEmpty(),
                    kakaoShareContent = KakaoShareContent(
                        linkTitle = r.kakaoShareTemplate?.linkTitle ?: "",
                        linkCaption = r.kakaoShareTemplate?.linkCaption ?: "",
                        webUrl = r.kakaoShareTemplate?.webUrl ?: "",
                        webImageUrl = r.kakaoShareTemplate?.webImageUrl ?: "",
                        kakaoLink = r.kakaoShareTemplate?.kakaoLink ?: "",
                    ),
                    info = GiftCardInfo(
                        itemId = r.giftCard?.itemId ?: "",
                        status = r.giftCard?.status ?: "",
                        badge = r.giftCard?.badge,
                        brandName = r.giftCard?.brandName ?: "",
                        imageUrl = r.giftCard?.imageUrl ?: "",
                    ),
                    giftCardMessage = GiftCardMessage(
                        senderName = r.giftCardMessage?.senderName ?: "",
                        receiverName = r.giftCardMessage?.receiverName ?: "",
                        message = r.giftCardMessage?.message ?: "",
                        amount = NumberFormat.getInstance(Locale.US).format(r.giftCardMessage?.amount ?: 0L)
                    ),
                    summaryPrice = PaymentSummaryFactory.create(r.paymentSummary, this@SentGiftCardDetailViewModel),
                    paymentType = r.payment?.paymentType ?: "",
                    // Every item with a label gets a row (bordered unless first); its sub items follow without a border.
                    priceInfo = r.payment?.priceItems?.mapIndexed { index, item ->
                        val priceRows = mutableListOf<PriceRow>()

                        // A missing or empty label skips only the main row; the item's sub items
                        // are still added below.
                        if (!item.label.isNullOrEmpty()) {
                            priceRows.add(
                                PriceRow(
                                    leftValue = item.label.toEmphasisString(),
                                    rightValue = item.value.toEmphasisString(),
                                    shouldShowTopBorder = index != 0
                                )
                            )
                        }

                        // Sub items are added in the order they come. Items A with subs a1 and a2,
                        // then B, give A, a1, a2, B, where only B has a top border.
                        item.subItems?.forEach {
                            priceRows.add(
                                PriceRow(
                                    leftValue = it.label.toEmphasisString(),
                                    rightValue = it.value.toEmphasisString(),
                                    shouldShowTopBorder = false
                                )
                            )
                        }
                        // Each item yields its own list and flatten joins them in order; a missing
                        // payment or item list gives an empty list.
                        priceRows.toList()
                    }?.flatten() ?: listOf()
                )
                // Stores the model first, then emits Loaded carrying the same price rows and
                // summary items the model holds.
                detail.set(item)
                emit(
                    event = SentGiftCardDetailEvent.Loaded(
                        priceInfo = item.priceInfo,
                        summaryPrice = item.summaryPrice.items
                    )
                )

            } else {
                // Any non-success result clears the previous model, so a later fetchCancel would
                // send an empty itemId.
                loadingStatus.networkStatus.set(NetworkStatus.FAILURE)
                detail.set(null)
            }
        }
    }

    override fun onCleared() {
        // Disposes every request that load and fetchCancel added to the shared set.
        disposables.dispose()
    }

    fun fetchCancel() {
        useCase.cancel.cancel(
            giftCardOrderId = orderId,
            itemId = detail.get()?.itemId ?: "",
            disposables = disposables
        ) { response ->
            if (response is Resource.Success) {
                // The gift card list fragment listens for this event to reload its list when it
                // next resumes.
                RxBus.post(RxBusEvent.GiftCardOrderChangedEvent())
                sendAction(SentGiftCardDetailAction.Cancelled)
                // Reloading replaces the model, so the detail shows the order as it is after
                // cancelling.
                load()
            } else {
                // Failure leaves the current detail and loading status unchanged and only emits
                // CancelFailed.
                emit(event = SentGiftCardDetailEvent.CancelFailed())
            }
        }
    }
}
