/*
 * Loads the detail of a gift the user has received and lets the user accept it with a chosen
 * delivery address. load fetches the detail through the use case's detailLoader and spreads it
 * over uiState's observable fields, the state flows and the banner, and stores owner and gift
 * state on the log service. receiveGift sends the order number together with the address id and
 * delivery request held by the delivery helper; on success it reloads, posts a RefreshEvent and
 * logs the completion. Both requests share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.viewmodel

import base.BaseViewModel
import D9.toAddressInfo
import binding.FieldBinder
import Jp.GiftDetailContent
import Kp.DeliveryHelper
import Kp.LazyValue
import Kp.NoticeItem
import Kp.ShipInfoItem
import Kp.UserDeliveryItem
import Lp.GiftDetailLogService
import sale.bus.EventBus
import Mp.ViewState
import app.event4.RefreshEvent
import Op.GiftDetailUseCase
import Op.ReceivedGiftDetailUiState
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.util3.TextUtils2
import kr.zalnobex.me.idus.presentation.gift.detail.received.item.ReceivedGiftDetailItemMapper
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider
import org.json.JSONArray
import resource.Resource
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard

class ReceivedGiftDetailViewModel(
    private val useCase: GiftDetailUseCase,
    private val logService: GiftDetailLogService,
    private val stringProvider: ReceivedGiftDetailStringProvider
) : BaseViewModel() {

    /**
     * Passed to every use case execute call in this class, so disposing it in onCleared covers
     * both load and receiveGift.
     */
    private val disposables = CompositeDisposable()

    val uiState = ReceivedGiftDetailUiState()
    /**
     * Holds the selected address and the delivery request that receiveGift sends; load overwrites
     * its address from each loaded detail.
     */
    private val deliveryHelper = DeliveryHelper(stringProvider, this)
    val banner = ObservableField<LazyValue>()

    /**
     * Set only when the loaded gift is PENDING. Neither this flow nor recipientDetailState is
     * cleared on the other branch, so each keeps the value from its last matching load.
     */
    private val giftDetailState = MutableStateFlow<GiftDetailContent?>(null)
    val giftDetailFlow: StateFlow<GiftDetailContent?> = giftDetailState

    private val recipientDetailState = MutableStateFlow<GiftDetailContent?>(null)
    val recipientDetailFlow: StateFlow<GiftDetailContent?> = recipientDetailState

    private val shipInfoState = MutableStateFlow<ShipInfoItem?>(null)
    val shipInfoFlow: StateFlow<ShipInfoItem?> = shipInfoState

    /**
     * Milliseconds. Stays 0 until a load succeeds, and is 0 again when the detail has no
     * modifiedTimestamp.
     */
    private val dateState = MutableStateFlow(0L)
    val dateFlow: StateFlow<Long> = dateState

    init {
        logService.attach(this)
    }

    /**
     * The request takes the address id and delivery request from the delivery helper at call time,
     * so the user must pick them before calling. The completion log reads ownerState and
     * giftTakeState as last stored by load.
     */
    fun receiveGift(orderNumber: String) {
        useCase.giftReceiver.execute(
            ReceiveGiftRequest(
                orderNumber,
                deliveryHelper.addressId(),
                deliveryHelper.deliveryRequest.get()
            ),
            disposables
        ) { response ->
            when (response) {
                is Resource.Success -> {
                    // Reloads the detail so the status fields and flows show the state after
                    // receipt.
                    load(orderNumber)

                    EventBus.post(RefreshEvent(0))

                    val products = response.data.data.products
                    val sNum = deliveryHelper.addressId()
                    // Is false when no address is selected or its isDefault is null, and is logged
                    // as the output of toYesNo.
                    val isDefault = deliveryHelper.selectedAddress.get()?.isDefault.toBooleanOrFalse()
                    with(logService) {
                        val arrayProps = LinkedHashMap<PropertyKey, JSONArray>()
                        // When toGiftsJson returns null the gifts key is left out and numberProps
                        // goes out empty.
                        GiftDetailLogService.toGiftsJson(products)?.let {
                            arrayProps[PropertyKey.gifts] = it
                        }
                        // Inside with(logService), this.orderNumber is the log service's order
                        // number, not the receiveGift parameter.
                        KinesisLogger.log(
                            pageName = PageName.gift_given_detail,
                            eventName = EventName.BG,
                            objectName = "receive_complete",
                            stringProps = mapOf(
                                PropertyKey.order_num to this.orderNumber,
                                PropertyKey.owner_state to ownerState,
                                PropertyKey.gift_take_state to giftTakeState,
                                PropertyKey.address_id to sNum,
                                PropertyKey.is_default_address to isDefault.toYesNo()
                            ),
                            numberProps = arrayProps
                        )
                    }
                }
                is Resource.Error -> handleError(response.error, false)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call reloads the whole screen state. A field that a later response leaves null is set
     * to null again, except the banner, which is only replaced.
     */
    fun load(orderNumber: String) {
        with(FieldBinder) {
            startLoading(uiState.loading)
        }
        useCase.detailLoader.execute(orderNumber, disposables) { response ->
            with(FieldBinder) {
                // Runs before the success or error branch, so the loading flag clears on both
                // outcomes.
                stopLoading(uiState.loading)
            }
            when (response) {
                is Resource.Success -> {
                    val detail = response.data.data
                    val products =
                        ReceivedGiftDetailItemMapper.mapItems(
                            detail.products,
                            this@ReceivedGiftDetailViewModel
                        )
                    emitViewState(
                        ViewState.Products(products)
                    )
                    // RECEIVED and SHIPPED both set isReceived. PENDING sets isPending. Any other
                    // status, null included, leaves both false.
                    val giftStatus = detail.giftStatus
                    uiState.isReceived.set(
                        giftStatus == "RECEIVED" || giftStatus == "SHIPPED"
                    )
                    uiState.isPending.set(
                        giftStatus == "PENDING"
                    )
                    // A missing card, or a missing from or to, becomes an empty string rather than
                    // null.
                    val messageCard = MessageCard(
                        from = detail.cardInfo?.from ?: "",
                        to = detail.cardInfo?.to ?: ""
                    )
                    val content = GiftDetailContent(
                        messageCard = messageCard,
                        message = detail.cardInfo?.text ?: "",
                        userName = detail.user?.artName ?: "",
                        artistGroups = ReceivedGiftDetailItemMapper.mapArtistGroups(
                            detail.products,
                            stringProvider,
                            this@ReceivedGiftDetailViewModel
                        )
                    )
                    // timestamp comes in seconds
                    val date = (detail.modifiedTimestamp ?: 0L) * 1000
                    // For example, modifiedTimestamp 1500 gives 1,500,000.
                    dateState.value = date

                    // A pending gift fills giftDetailState and clears the banner. Any other status
                    // fills recipientDetailState and sets the banner only when the detail has one,
                    // so a missing banner keeps the previous value.
                    if (uiState.isPending.get()) {
                        giftDetailState.value = content
                        banner.set(null)
                    } else {
                        recipientDetailState.value = content
                        detail.banner?.let { banner ->
                            this.banner.set(
                                LazyValue(
                                    banner.imageUrl ?: "",
                                    banner.linkUrl ?: "",
                                    this@ReceivedGiftDetailViewModel
                                )
                            )
                        }
                    }
                    // The flag is isReceived, so ship info appears for RECEIVED and SHIPPED. For
                    // example, a SHIPPED gift with shipInfo gives a ShipInfoItem, a missing
                    // courier becomes an empty string, and a PENDING gift sets the flow to null.
                    uiState.isReceived.get().let { isShipped ->
                        val shipInfo = detail.shipInfo
                        shipInfoState.value =
                            if (isShipped && shipInfo != null) {
                                ShipInfoItem(
                                    shipInfo.courierName ?: "",
                                    shipInfo.trackingNumber ?: ""
                                )
                            } else null
                    }
                    val shippingAddress = detail.shippingAddressSet?.toAddressInfo(true)
                    // A null shippingAddressSet passes null on to the helper.
                    deliveryHelper.setAddress(shippingAddress, false)

                    // A null or unparsable remainingDay shows as false through toBooleanOrFalse.
                    uiState.showRemainingDay.set(detail.remainingDay.toBooleanOrFalse())
                    uiState.buttonText.set(detail.buttonList?.detailButton?.text)

                    val userDeliveryItem = detail.userDeliveryInfo?.let {
                        UserDeliveryItem(
                            it.name ?: "",
                            it.phoneNumber ?: "",
                            it.address ?: ""
                        )
                    }
                    uiState.userDelivery.set(userDeliveryItem)
                    uiState.userDeliveryFee.set(detail.userDeliveryFee)
                    uiState.shipInfoComment.set(detail.shipInfoComment)

                    // Only the first two entries of the notice list are used. A shorter or null
                    // list sets the missing notices to null.
                    val noticeBottom =
                        detail.shipDetailNoticeList?.getOrNull(0)?.let {
                            NoticeItem(
                                it.title,
                                it.description
                            )
                        }
                    uiState.firstNotice.set(noticeBottom)
                    val notice2 = detail.shipDetailNoticeList?.getOrNull(1)?.let {
                        // Unlike the first notice, this title comes from htmlTitle and is rendered
                        // through fromHtml.
                        NoticeItem(
                            TextUtils2.fromHtml(it.htmlTitle),
                            it.description
                        )
                    }
                    uiState.secondNotice.set(notice2)

                    // These are stored before logging, so the page view below and any later
                    // receiveGift log use this detail's states.
                    logService.ownerState = detail.ownerStatus
                    logService.giftTakeState = detail.giftStatus
                    logService.artistGroups = detail.products
                    // The block logs the page view with the same gifts array and state properties
                    // as receiveGift's completion log, but without an object name or address
                    // fields.
                    logPageView {
                        val products = response.data.data.products
                        with(logService) {
                            val arrayProps = LinkedHashMap<PropertyKey, JSONArray>()
                            GiftDetailLogService.toGiftsJson(products)?.let {
                                arrayProps[PropertyKey.gifts] = it
                            }
                            KinesisLogger.log(
                                pageName = PageName.gift_given_detail,
                                eventName = EventName.BG,
                                stringProps = mapOf(
                                    PropertyKey.order_num to this.orderNumber,
                                    PropertyKey.owner_state to ownerState,
                                    PropertyKey.gift_take_state to giftTakeState
                                ),
                                numberProps = arrayProps
                            )
                        }
                    }
                }
                is Resource.Error -> handleError(response.error, true)
            }
        }
    }
}
