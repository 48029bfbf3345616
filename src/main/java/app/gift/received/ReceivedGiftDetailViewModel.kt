/*
 * Loads a received gift's detail and exposes it to the screen. loadOrderDetail fetches the order
 * on an IO thread and then works on the main thread: it clears the loading flag and either records
 * the error or hands the response to the event handler. From there the address goes to the handler
 * and the products go to showGift. showGift turns the artist groups into message card products and
 * publishes them with the card theme and sender through messageCard. Tapping a product's inquiry
 * posts its group uuid to inquiryEvent, and subscriptions stay in compositeDisposable until
 * onCleared.
 */
package app.gift.received

import androidx.databinding.ObservableField
import api.holders.ApiHolderB as GiftDetailRepository
import app.gift.detail.GiftGivenDetailTracker
import app.holder.ProxyHolder
import app.util3.setTrue
import app.event3.BaseEventViewModel
import gift.received.detail.ReceivedGiftDetailViewModel as ReceivedGiftDetailEventHandler
import gift.received.detail.ShippingActionRow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider
import addressconvert.toAddressData
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import app.gift.model.GiftBanner
import events.SingleEvent
import giftdetail.GiftDetailItem
import giftdetail.GiftDetailOption
import giftdetail.GiftDetailProduct
import giftdetail.GiftMessageCardItem

class ReceivedGiftDetailViewModel(
    val useCase: ProxyHolder,
    val logService: GiftGivenDetailTracker,
    private val stringProvider: ReceivedGiftDetailStringProvider
) : BaseEventViewModel() {
    /**
     * Holds the load subscription so that onCleared can cancel it.
     */
    val compositeDisposable = CompositeDisposable()

    val state = ReceivedGiftDetailState()

    /**
     * Receives this view model while it is still being constructed, so the properties declared
     * below are unset while the handler's constructor runs.
     */
    val eventHandler = ReceivedGiftDetailEventHandler(stringProvider, this)

    val selectedItem: ObservableField<ShippingActionRow> = ObservableField()

    private val mutableStatus = MutableStateFlow<String?>(null)
    val status: StateFlow<String?> = mutableStatus

    private val mutableError = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = mutableError

    private val mutableDialog = MutableStateFlow<String?>(null)

    val dialog: StateFlow<String?> = mutableDialog

    private val mutableProgress = MutableStateFlow(0.toLong())
    val progress: StateFlow<Long> = mutableProgress

    private val mutableMessageCard = MutableStateFlow<GiftMessageCardItem?>(null)

    /** The gift's message card and its products, which the screen's message card compose view draws. */
    val messageCard: StateFlow<GiftMessageCardItem?> = mutableMessageCard

    /** The artist whose product's inquiry button was tapped: the screen opens its message room. */
    val inquiryEvent = SingleEvent<String>()

    init {
        // Hands the view model to the tracker once, at construction.
        logService.observeLogs(this)
    }

    /**
     * Disposing cancels a fetch still in flight, so its callbacks no longer touch state.
     */
    public override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun loadOrderDetail(orderNumber: String) {
        // The loading flag is cleared again on both the error and the success path below.
        state.isLoading.setTrue()
        // The use case's primary holder must be the gift detail repository; any other type throws
        // a ClassCastException here.
        val repository = useCase.primary as GiftDetailRepository
        compositeDisposable.add(
            repository.api.fetchTakerGift(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    state.isLoading.set(false)
                    // Published after the loading flag is cleared, so observers see loading end
                    // before the failure.
                    mutableError.value = error
                }
                .subscribe { giftGivenDetail ->
                    state.isLoading.set(false)
                    eventHandler.setReceivedGiftDetail(giftGivenDetail)
                }
        )
    }

    /**
     * The handler holds the detail's address part only: the loaded detail's delivery address fills it. A freshly
     * loaded address is the server's own, so it is not treated as expired.
     */
    private fun ReceivedGiftDetailEventHandler.setReceivedGiftDetail(detail: Item<ReceivedGiftDetailResponse>) {
        updateAddress(detail.item?.deliveryAddress?.toAddressData(false), false)
        // A response without an item still updates the address, with null, but leaves the count
        // and message card unchanged.
        detail.item?.let { showGift(it) }
    }

    /**
     * The gift count line and the message card with the gifted products (one page a product, with its artist, ship
     * date label and options).
     */
    private fun showGift(detail: ReceivedGiftDetailResponse) {
        // The memo field carries the total gift count text.
        state.memo.set(detail.totalGiftCount)
        // Groups and gifts with null lists contribute nothing, and each gift becomes one product
        // labeled with its group's name. Option lines are each prefixed with a bullet and joined
        // by newlines, so ["Red", "L"] becomes "• Red" and "• L" on two lines. A product tap posts
        // the group's uuid, or nothing when the uuid is null.
        val products = detail.artistGroupList.orEmpty().flatMap { group ->
            group.giftList.orEmpty().map { gift ->
                GiftDetailProduct(
                    productName = gift.productName.orEmpty(),
                    description = group.name.orEmpty(),
                    dateText = gift.shipDateLabel.orEmpty(),
                    options = gift.optionList.orEmpty().map { option ->
                        GiftDetailOption(
                            option.textList.orEmpty().joinToString("\n") { "• $it" },
                            option.count.orEmpty()
                        )
                    }
                ) { group.uuid?.let { inquiryEvent.post(it) } }
            }
        }
        val card = detail.messageCardInfo
        // Missing card fields become empty strings. The sender name falls back to the giver's
        // name, then to empty.
        mutableMessageCard.value = GiftMessageCardItem(
            theme = GiftBanner(title = card?.title.orEmpty(), imageUrl = card?.imageUrl.orEmpty(), subtitle = card?.subTitle.orEmpty()),
            message = card?.messageToTaker.orEmpty(),
            senderName = card?.senderName ?: detail.giver?.name.orEmpty(),
            detail = GiftDetailItem(products)
        )
    }

    /**
     * Creates the view model given only the tracker.
     */
    interface Factory {
        fun create(logService: GiftGivenDetailTracker): ReceivedGiftDetailViewModel
    }

}
