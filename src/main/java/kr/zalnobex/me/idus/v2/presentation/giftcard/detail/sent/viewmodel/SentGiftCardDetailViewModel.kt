/*
 * Loads the detail of a sent gift card order and can cancel it. The request results are turned
 * into UI models. `loadDetail` sets a network status, maps the response into one
 * `SentGiftCardDetailUi` held in an observable field for data binding, and posts a `Loaded` state
 * carrying the price and notice rows. `cancelOrder` reads the order number from the currently held
 * detail. On success it broadcasts a state change, sends a cancel event and reloads. Both use
 * cases share one disposable container, which is disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel

import androidx.databinding.ObservableField

import io.reactivex.disposables.CompositeDisposable

import java.text.NumberFormat
import java.util.Locale

import usecase.SentGiftCardDetailUseCase
import result.ApiResult
import detailstate.SentGiftCardDetailEvent
import detailstate.SentGiftCardDetailState
import kakaoshare.KakaoShareUi
import giftcardui.GiftCardInfoUi
import giftcardui.GiftCardMessageUi
import status.NetworkStatusHolder
import detailui.SentGiftCardDetailUi
import pricerow.PriceRowUi
import mapper.GiftCardDetailMapper
import app.event4.GiftCardOrderStateChanged as OrderCancelledEvent
import eventbus.EventBus
import util.isTrue
import app.model.DecoratedTextUtils
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService
import baseviewmodel.BaseViewModel

class SentGiftCardDetailViewModel constructor(
    logService: SentGiftCardDetailLogService,
    private val orderId: String,
    private val useCase: SentGiftCardDetailUseCase
) : BaseViewModel() {

    /**
     * Goes LOADING, then SUCCESS or FAILURE, on every `loadDetail` call.
     */
    private val status: NetworkStatusHolder = NetworkStatusHolder()
    /**
     * Holds null until the first successful load, and again after a failed one.
     */
    val detail: ObservableField<SentGiftCardDetailUi> = ObservableField<SentGiftCardDetailUi>()

    /**
     * Passed to both use case calls; disposing it in `onCleared` ends whatever those calls
     * registered here.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        initialize()
        // Hands this view model to the log service during construction, before any load has run.
        logService.observeLogs(this)
    }

    fun cancelOrder() {
        // Sends an empty order number if no detail has loaded yet or the last load failed.
        val orderNumber: String = detail.get()?.orderNumber.orEmpty()
        useCase.cancelUseCase.execute(orderId, orderNumber, disposables) {
            if (it is ApiResult.Success) {
                // The bus event goes out before the screen event and the reload, so other
                // listeners learn of the change even if this screen is closing.
                EventBus.subject.onNext(OrderCancelledEvent())
                sendEvent(SentGiftCardDetailEvent.OrderCancelEvent)
                loadDetail()
            } else {
                // Any non-success result posts a failure state; the detail and status stay as they
                // were.
                postState(SentGiftCardDetailState.Failure(0))
            }
        }
    }

    fun loadDetail() {
        status.status.set(NetworkStatus.LOADING)
        useCase.loadUseCase.execute(orderId, disposables) {
            if (it is ApiResult.Success){
                status.status.set(NetworkStatus.SUCCESS)
                val data: SentGiftCardDetailResponse = it.data.item

                val id: String = data.orderId.orEmpty()
                val orderNumber: String = data.orderNumber.orEmpty()
                val name: String = data.taker?.name.orEmpty()
                val cellphone: String = data.taker?.cellphone.orEmpty()
                val created: String = data.created.orEmpty()
                val postfix: String = data.taker?.postfix.orEmpty()
                // True only when the gift card state is exactly "WAIT"; a missing gift card gives
                // false.
                val takerComplete: Boolean = data.giftCard?.state == "WAIT"
                val isKakaoSharable: Boolean = data.isKakaoSharable.isTrue()
                val kakaoShare = KakaoShareUi(
                    title = data.kakaoShareTemplate?.title.orEmpty(),
                    description = data.kakaoShareTemplate?.description.orEmpty(),
                    webDomain = data.kakaoShareTemplate?.webDomain.orEmpty(),
                    webPath = data.kakaoShareTemplate?.webPath.orEmpty(),
                    imageUrl = data.kakaoShareTemplate?.imageUrl.orEmpty()
                )
                val giftCardInfo = GiftCardInfoUi(
                    image = data.giftCard?.image.orEmpty(),
                    toolTip = data.giftCard?.tooltipMessage.orEmpty(),
                    badge = data.giftCard?.badge,
                    title = data.giftCard?.title.orEmpty(),
                    message = data.giftCard?.name.orEmpty()
                )
                // `amount` is grouped with US separators, e.g. 1234567 becomes "1,234,567"; a
                // missing amount shows "0".
                val messageUi = GiftCardMessageUi(
                    image = data.messageCard?.image.orEmpty(),
                    id = data.messageCard?.id.orEmpty(),
                    message = data.messageCard?.message.orEmpty(),
                    amount = NumberFormat.getInstance(Locale.US).format(data.messageCard?.amount ?: 0L).toString()
                )
                val detailMapper = GiftCardDetailMapper.map(data.recommendItem, this)
                val title: String = data.payment?.title.orEmpty()
                // Rows are flattened in order. Each section with a non-empty `left` adds a header
                // row, flagged true except for the first section. All of its children follow,
                // flagged false. Example: section 0 with two children, then section 1 with empty
                // `left` and one child, gives four rows with flags false, false, false, false.
                // Section 1's header is skipped, but its child is still added.
                val priceList = mutableListOf<PriceRowUi>().apply {
                    data.payment?.sectionList?.forEachIndexed { index, orderCancelPriceItem ->
                        if (orderCancelPriceItem.left.isNullOrEmpty().not()) {
                            PriceRowUi(
                                DecoratedTextUtils.joinToText(orderCancelPriceItem.left),
                                DecoratedTextUtils.joinToText(orderCancelPriceItem.right),
                                index != 0
                            ).let { priceRow -> add(priceRow) }
                        }
                        orderCancelPriceItem.children?.forEach { orderCartOptionPriceItem ->
                            PriceRowUi(
                                DecoratedTextUtils.joinToText(orderCartOptionPriceItem.left),
                                DecoratedTextUtils.joinToText(orderCartOptionPriceItem.right),
                                false
                            ).let { priceRow -> add(priceRow) }
                        }
                    }
                }
                SentGiftCardDetailUi(
                    id,
                    orderNumber,
                    name,
                    cellphone,
                    created,
                    postfix,
                    takerComplete,
                    isKakaoSharable,
                    kakaoShare,
                    giftCardInfo,
                    messageUi,
                    detailMapper,
                    title,
                    priceList
                ).let {
                    // The field is set before the state is posted, so bound views already hold the
                    // new detail when observers receive `Loaded`.
                    detail.set(it)
                    postState(
                        SentGiftCardDetailState.Loaded(
                            priceList = priceList,
                            noticeList = detailMapper.noticeList
                        )
                    )
                }
            } else {
                // A failed load clears the detail but posts no state, so the lists keep their last
                // rows.
                status.status.set(NetworkStatus.FAILURE)
                detail.set(null)
            }
        }
    }

    override fun onCleared() { disposables.dispose() }

    /**
     * The activity supplies the log service and order id; the implementation must supply the use
     * case.
     */
    interface Factory {
        fun create(logService: SentGiftCardDetailLogService, orderId: String): SentGiftCardDetailViewModel
    }
}
