/*
 * Drives a product purchase-option sheet: it walks the user through the option steps in order,
 * turns a full set of choices into a purchase item, and keeps item counts, line prices, the total
 * and the delivery fee in step. Option rows and purchase items are shared lists that UI events
 * change through onBeforeEntityUpdated, and each change to the items ends in updateDeliveryFee,
 * which recomputes totals, asks the use case for the fee text and posts the items to the view.
 * currentPrice must be set before the last option step completes. onClickBagAndBuy then sends the
 * items to the purchase API and logs a purchase event for the chosen type.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.NumberFormat
import java.util.Locale

import optionevent.ItemEvent
import optionevent.SelectionEvent
import optionevent.ViewEvent

import kr.jalveren.iduscommon.data.info.InfoProduct_IDusData
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus.FAILURE
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus.LOADING
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus.SUCCESS
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.improvement.api.data.purchase.Option
import kr.zalnobex.me.idus.improvement.api.data.purchase.PurchaseOption
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType.BAG
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType.BUY
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType.GIFT
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType.GIFT_BAG
import kr.zalnobex.me.idus.v2.domain.product.option.OptionHandlerDeliveryFeeUseCase
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.PurchaseOptionLogService

import api.NewApis
import base.BaseViewModel
import busevent.VipStatus
import checkout.CheckoutConfig
import event.LogEvent
import extensions.hide
import extensions.parsePrice
import extensions.show
import extensions.text
import app.logging2.log
import result.ApiResult
import optionitem.OptionItem
import optionstate.PurchaseOptionState
import purchaseitem.PurchaseItem
import resource.StringProvider
import rxbus.EventBus

class PurchaseOptionViewModel(
    logService: PurchaseOptionLogService,
    val productData: InfoProduct_IDusData,
    val checkoutConfig: CheckoutConfig,
    val userUUID: String,
    val productUUID: String?,
    currentOption: PurchaseOptionType,
    private val newApis: NewApis,
    private val optionHandlerDeliveryFeeUseCase: OptionHandlerDeliveryFeeUseCase,
    private val stringProvider: StringProvider
) : BaseViewModel() {

    init {
        logService.observeLogs(this)
    }

    /**
     * Observable fields the view binds to; it starts from the option type passed at construction.
     */
    val state = PurchaseOptionState(currentOption)

    /**
     * Option steps in display order; list position is used as the step index in selectedIndex and
     * in SelectionEvent.Detail.
     */
    val options = arrayListOf<OptionItem>()
    private val purchaseItems = arrayListOf<PurchaseItem>()

    /**
     * Position in options of the step that resetSelection highlights again; it moves forward as
     * steps are filled.
     */
    private var selectedIndex = 0
    /**
     * Sum of item counts saved by the last updateDeliveryFee call and sent with the purchase
     * event.
     */
    private var totalQuantity = 0
    /**
     * Base product price as an integer string; SelectionEvent.Detail calls toInt on it, so it must
     * be set before the last option step or that call throws.
     */
    var currentPrice = ""

    private var purchaseDisposable: Disposable? = null

    /**
     * Subscribes at construction: each VipStatus with isVip true recomputes totals and the
     * delivery fee on the main thread; it is disposed in onCleared.
     */
    private val vipStatusDisposable = EventBus.observe(VipStatus::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (it.isVip) {
                updateDeliveryFee()
            }
        }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The lock applies only when minimumCount is nonzero: once the summed counts reach it,
     * increase buttons are off, and decrease stays on except for an item whose count is 1.
     */
    fun updateDeliveryFee() {
        val total = sumCounts()
        val maxCount = checkoutConfig.minimumCount
        val areControlsLocked = maxCount != 0 && total >= maxCount

        var quantity = 0
        // Each item's price already holds count times unit price, so the total is their plain sum;
        // for items at "12000" and "3000" it is 15000, shown as "15,000" by the US number format.
        val totalPrice = purchaseItems.sumOf { item ->
            val price = parsePrice(item.price.get())
            val count = item.count.get()
            val isSingle = count == 1

            item.increaseEnabled.set(areControlsLocked.not())
            item.decreaseEnabled.set(areControlsLocked.not() || isSingle.not())

            price.also { quantity += count }
        }

        val formattedPrice = NumberFormat.getInstance(Locale.US).format(totalPrice.toDouble())
        state.totalPrice.set(formattedPrice)
        totalQuantity = quantity

        // The indicator is hidden in the use-case callback after any result arrives, including
        // Loading.
        state.loadingIndicator.show()

        optionHandlerDeliveryFeeUseCase.execute(totalPrice, compositeDisposable, productUUID) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // A Success result's option messages become the delivery fee text; a Failure
                    // goes to errorReporter and leaves the old fee text in place.
                    val paraputPrice = DecoratedStringUtil.format(response.data.optionMessages)
                    state.deliveryFee.set(paraputPrice)
                }
                is ApiResult.Loading -> Unit
                is ApiResult.Failure -> errorReporter.report(response.error to false)
            }

            state.loadingIndicator.hide()
        }

        val isPurchasable = purchaseItems.isNotEmpty()

        state.isPurchasable.set(isPurchasable)

        // This only ever turns option visibility on; an empty item list does not hide it here.
        if (isPurchasable) {
            state.isOptionVisible.set(true)
        }

        postEvent(ViewEvent.Items(purchaseItems))
    }

    /**
     * Only LogEvent entities are handled. Remove, an allowed Add, Minus and a Detail that
     * completes every step fall through to updateDeliveryFee; a locked Add, Selected and an
     * unfinished Detail return first.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when {
            entity is ItemEvent.Remove -> purchaseItems.remove(entity.item)
            entity is ItemEvent.Add -> {
                val total = sumCounts()
                val maxCount = checkoutConfig.minimumCount
                val areControlsLocked = maxCount != 0 && total >= maxCount

                // Adding is refused with a message once the lock from updateDeliveryFee applies,
                // so counts cannot grow past minimumCount.
                if (areControlsLocked) {
                    return postEvent(ViewEvent.Message(stringProvider.getString(R.string.can_not_add_amount)))
                }

                with(entity.item) {
                    count.set(count.get() + 1)
                    refresh()

                    // The line price moves by one unit price per step: at "6000" with unitPrice
                    // 3000 it becomes "9000".
                    price.set((parsePrice(price.get()) + unitPrice.toInt()).toString())
                }
            }
            // No lower bound is checked here; the count and price drop by one unit each time.
            entity is ItemEvent.Minus -> {
                entity.item.apply {

                    count.set(count.get() - 1)
                    refresh()

                    price.set((parsePrice(price.get()) - (unitPrice.toInt())).toString())
                }
            }
            // An id of null stores 0 as selectedIndex but fails later at id!!, unless the item is
            // the first option.
            entity is SelectionEvent.Selected -> {
                val id = entity.item.id.also { selectedIndex = it ?: 0 }

                // Every other option is switched off and disabled, so only the chosen step and the
                // one checked next stay usable.
                options.forEach {
                    if (id != it.id) {
                        it.isActive.set(false)
                        it.isChecked.set(false)
                        it.isDisabled.set(true)
                    }
                }

                entity.item.isDisabled.set(false)

                if (options.first() != entity.item) {
                    // Uses id minus one as a list position, so it re-enables options[id - 1].
                    options[id!! - 1].isDisabled.set(false)
                }

                // Tapping an active step closes it and marks it checked; tapping an inactive one
                // opens it.
                entity.item.isActive.apply {
                    if (get()) {
                        set(false)
                        entity.item.isChecked.set(true)
                    } else {
                        set(true)
                    }
                }

                // Selection alone changes no purchase item, so the delivery fee is not recomputed.
                return
            }
            entity is SelectionEvent.Detail -> {
                // A null index skips the row update but still reaches the completeness check
                // below.
                entity.item.index?.run {
                    options[this].isActive.set(false)
                    options[this].selectedName.set(entity.item.name)

                    // A missing additional price counts as "0" so the fold below can read it with
                    // toInt.
                    options[this].unitPriceText = entity.item.additionalPrice ?: "0"
                    options[this].isLoaded.set(true)
                    options[this].optionTitle.set("${options[this].label} : ${entity.item.valueName!!}")
                    // maxCount is given the chosen option's UUID; the fold below collects these
                    // strings as infoOptions.
                    options[this].maxCount = entity.item.optionUuid

                    options[this].isChecked.set(false)
                    options[this].isDisabled.set(false)

                    // Once a step is filled, the previous step is disabled so choices go forward
                    // one step at a time.
                    if (options[this] != options.first()) options[this - 1].isDisabled.set(true)
                    // If the next step is still empty it becomes active and selectedIndex moves to
                    // it; otherwise this step is disabled.
                    if (options[this] != options.last()) {
                        if (!options[this.inc()].isLoaded.get()) {
                            selectedIndex = this.inc()
                            options[this.inc()].also {
                                it.isActive.set(true)
                                it.isDisabled.set(false)
                            }
                        } else {
                            options[this].isDisabled.set(true)
                        }
                    } else {
                        options[this].isDisabled.set(true)
                    }
                }

                // A purchase item is built only after every step has a value.
                if (!options.all { it.isLoaded.get() }) return

                val infoOptions = arrayListOf<String>()

                val basePrice = currentPrice.toInt()

                // Unit price is the base price plus each step's extra: base "10000" with extras
                // "0" and "2000" gives "12000".
                val itemPrice = options.fold(basePrice) { acc, optionItem ->
                    infoOptions.add(optionItem.maxCount!!)
                    acc + optionItem.unitPriceText.toInt()
                }.toString()

                var items = ""

                options.forEach {
                    // Titles are joined with " / " and the separator is dropped only where an
                    // option's id equals options.lastIndex, e.g. "Color : Red / Size : L".
                    items = if (it.id != options.lastIndex) {
                        "$items${it.optionTitle.text} / "
                    } else {
                        "$items${it.optionTitle.text}"
                    }
                }

                state.depth.set(DEPTH.ONE)

                val item = PurchaseItem(
                    checkoutConfig.minimumCount,
                    items,
                    itemPrice,
                    infoOptions,
                    this@PurchaseOptionViewModel
                )

                // A new item with an id already in the list is merged by adding one to that item's
                // count and price instead of adding a second row.
                purchaseItems.find { it.id == item.id }?.apply {
                    count.set(count.get() + 1)
                    refresh()

                    price.set((parsePrice(price.get()) + unitPrice.toInt()).toString())
                } ?: purchaseItems.add(item)
            }
            else -> return
        }

        updateDeliveryFee()
    }

    /**
     * Clears active and checked marks on every step, then reopens the step at selectedIndex,
     * labelling it with the select string if it has no chosen name. The refresh event is posted
     * even when there are no options.
     */
    fun resetSelection(refresh: Boolean) {
        if (options.isNotEmpty()) {
            options.forEach {
                it.isActive.set(false)
                it.isChecked.set(false)
            }

            if (options[selectedIndex] != options.first()) {
                options[selectedIndex - 1].isDisabled.set(false)
            }

            if (options[selectedIndex].selectedName.get().isNullOrEmpty()) {
                options[selectedIndex].selectedName.set(stringProvider.getString(R.string.id_068_Select))
            }

            options[selectedIndex].isChecked.set(true)
            options[selectedIndex].isDisabled.set(false)
        }

        postEvent(ViewEvent.Refresh(refresh))
    }

    /**
     * Total units across all purchase items; both the add lock and the control lock compare it
     * with minimumCount.
     */
    fun sumCounts(): Int = purchaseItems.sumOf { it.count.get() }

    fun onClickBagAndBuy(type: PurchaseOptionType) {
        // A second tap is ignored while the previous purchase subscription is not yet disposed.
        if (purchaseDisposable?.isDisposed == false) return

        val options = purchaseItems.mapTo(arrayListOf()) {
            Option(it.count.get(), it.infoUUIDs?.toList())
        }

        // The first flag is false for BAG and GIFT_BAG and true for BUY and GIFT; only GIFT passes
        // the extra true argument.
        val purchaseOption = when (type) {
            BAG, GIFT_BAG -> PurchaseOption(
                false,
                options,
                productUUID,
                userUUID
            )
            GIFT -> PurchaseOption(
                true,
                options,
                productUUID,
                userUUID,
                true
            )
            BUY -> PurchaseOption(
                true,
                options,
                productUUID,
                userUUID
            )
        }

        // networkStatus goes to LOADING on subscribe and to SUCCESS or FAILURE when the request
        // ends; errors are also sent to errorReporter.
        val observer = newApis.purchaseOption(purchaseOption)
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { state.networkStatus.set(LOADING) }
            .doOnSuccess { state.networkStatus.set(SUCCESS) }
            .doOnError { state.networkStatus.set(FAILURE); errorReporter.report(it to false) }

        purchaseDisposable = observer.subscribe({
            it.apply {
                // An empty product UUID in the response is filled from this screen's productUUID
                // before the event is built.
                if (sbProductUuid.isNullOrEmpty()) sbProductUuid = productUUID
            }.let {
                // The event type follows the button type. Null response fields become empty
                // strings, the category is the first one or empty, and the quantity is the one
                // saved by the last updateDeliveryFee.
                val purchaseEvent = when (type) {
                    BUY -> SelectionEvent.Purchase.Buy(
                        it.id ?: "",
                        it.sbProductUuid ?: "",
                        it.sbArtistUuid ?: "",
                        type,
                        productData.productName,
                        productData.getPrice(),
                        productData.p_categories.getOrNull(0) ?: "",
                        totalQuantity
                    )
                    GIFT -> SelectionEvent.Purchase.Gift(
                        it.id ?: "",
                        it.sbProductUuid ?: "",
                        it.sbArtistUuid ?: "",
                        type,
                        productData.productName,
                        productData.getPrice(),
                        productData.p_categories.getOrNull(0) ?: "",
                        totalQuantity
                    )
                    BAG, GIFT_BAG -> SelectionEvent.Purchase.Bag(
                        it.id ?: "",
                        it.sbProductUuid ?: "",
                        it.sbArtistUuid ?: "",
                        type,
                        productData.productName,
                        productData.getPrice(),
                        productData.p_categories.getOrNull(0) ?: "",
                        totalQuantity
                    )
                }

                purchaseEvent
            }.run { logPurchase(this) }
        }, { it.log() })
    }

    /**
     * Disposes the purchase request, the delivery-fee calls collected in compositeDisposable and
     * the VIP status subscription.
     */
    override fun onCleared() {
        purchaseDisposable?.dispose()
        compositeDisposable.dispose()
        vipStatusDisposable.dispose()
    }

    interface ViewCallback

    /**
     * updateDeliveryFee and resetSelection do not read this; SelectionEvent.Detail sets depth to
     * ONE when a purchase item is made.
     */
    enum class DEPTH { ONE, TWO }
}
