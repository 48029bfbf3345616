/*
 * Drives a product's purchase-option sheet. loadProduct turns the product's ten option slots into
 * option groups, or into a single card when no slot has price items. onBeforeEntityUpdated handles
 * the UI events that open groups, record chosen children and, once every group has a choice, merge
 * or append an option card. refreshOptions rechecks the cards against the quota and fetches
 * delivery-fee calculators, and requestPurchase sends the current cards as a purchase option and
 * emits OpenPurchase. These steps share the mutable optionGroups and optionItems lists and the
 * totalPrice string, so loadProduct has to run before the other steps. Results reach the screen as
 * events passed through addToEntityStore.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel

import androidx.databinding.ObservableField
import app.event4.OnRefreshVipStatus
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sale.bus.EventBus
import app.event3.BaseEventViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.OptionHandlerRequest
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator
import kr.zalnobex.me.idus.api.model.product.OptionHandlerOption
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.Option
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import product.detail.state2.NetworkStatusHolder
import observableext.addChangedCallback
import observableext.addNonNullChangedCallback
import app.util3.getStringOrEmpty
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.product.option2.OptionCardItemViewModel
import product.option.OptionChildItemViewModel
import product.detail.option.OptionGroup
import app.product.state2.ProductButtonState
import app.productlog.BundleBenefitLogger
import app.productdetail.handler.ProductOrderStateViewModel
import app.detail.event.DiscountPriceInfo
import app.detail.event.OptionCardAction
import app.detail.event.PurchaseEvent
import app.detail.event.PurchaseEvent2
import purchaseusecase.GetDeliveryFeeUseCase
import purchaseusecase.GetPurchaseOptionUseCase
import stringprovider.StringProvider
import app.result5.BaseState
import uievent.UiEvent

/**
 * logService and sharedViewModel are supplied per instance through ViewModelFactory. The use cases
 * and the string provider come from injection.
 */
class PurchaseOptionViewModel @AssistedInject constructor(
    @Assisted private val logService: BundleBenefitLogger,
    @Assisted val sharedViewModel: ProductOrderStateViewModel,
    private val optionHandlerDeliveryFeeUseCase: GetDeliveryFeeUseCase,
    private val getPurchaseOptionUseCase: GetPurchaseOptionUseCase,
    internal val stringProvider: StringProvider
) : BaseEventViewModel() {

    /**
     * Holds the network status and the observable flags this class sets, among them soldOutShown,
     * hasOptions, hasItems, canPurchase, refreshed and maximumDiscountPrice.
     */
    val optionUiState: NetworkStatusHolder

    init {
        // Registers with the logger at construction. observeEvents registers again later.
        logService.observeLogs(this)

        optionUiState = NetworkStatusHolder()
    }

    /**
     * Each non-null change is forwarded as ChangeDepth. reset sets TWO, and ONE is set once a card
     * list is shown.
     */
    val depth = ObservableField<DEPTH>().apply {
        addNonNullChangedCallback { PurchaseEvent.ChangeDepth(it).addToEntityStore() }
    }
    /**
     * Each non-null assignment is forwarded as a SetPurchaseType event.
     */
    val purchaseType = ObservableField<PurchaseOptionType>().apply {
        addNonNullChangedCallback { PurchaseEvent.SetPurchaseType(it).addToEntityStore() }
    }

    /**
     * loadProduct gives each group an optionId equal to its position in this list, so
     * ChildSelected can look a parent up with getOrNull(parentId).
     */
    val optionGroups = ArrayList<OptionGroup>()
    /**
     * One card per chosen combination, each with its own count and accumulated price.
     */
    val optionItems = ArrayList<OptionCardItemViewModel>()

    var userUuid = ""
    var pendingId: Long? = null
    var membershipNudging: MembershipNudgingResponse? = null
    internal var productUuid = ""
    var searchWord = ""
    var productData: InfoProduct_IDusData? = null
    var checkoutConfig: ProductButtonState? = null
    var referrer: String? = null
    var keywordChannel: KeywordChannel? = null
    /**
     * The base unit price as a digits-only string. Cards parse it with toLong, so it must be set
     * by loadProduct before any card is built.
     */
    private var totalPrice = ""
    /**
     * The last successful delivery-fee result. A failed request leaves the previous value in
     * place, and ProductSelected reports it.
     */
    private var optionCalculators: List<OptionHandlerCalculator> = emptyList()
    /**
     * Sum of card counts as of the last refreshOptions call.
     */
    var totalQuantity = 0
    var selectedIndex = 0
    /**
     * Set back to false when a purchase request fails.
     */
    var pending = false

    /**
     * Listens for OnRefreshVipStatus on the main thread with an empty handler. onCleared disposes
     * it.
     */
    private val subscription =
        EventBus.observe<OnRefreshVipStatus>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }

    /**
     * Collects the network subscriptions made by requestPurchase and refreshOptions. Disposing it
     * in onCleared stops results from arriving afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    @AssistedFactory
    interface ViewModelFactory {
        fun create(
            logService: BundleBenefitLogger,
            sharedViewModel: ProductOrderStateViewModel
        ): PurchaseOptionViewModel
    }

    /**
     * TWO is the state after reset. ONE means cards are listed, either because there are no
     * options or because every group has a choice.
     */
    enum class DEPTH {
        ONE,
        TWO
    }

    /**
     * Passes a state to onEntityAdded so it can be written as an extension call at the end of an
     * event expression.
     */
    private fun BaseState.addToEntityStore() = onEntityAdded(this)

    /**
     * Recounts from the cards on every call instead of trusting the totalQuantity field. For
     * example, counts 2 and 3 give 5.
     */
    fun calculateTotalQuantity(): Int {
        var totalQuantity = 0
        optionItems.forEach { totalQuantity += it.count.get() }
        return totalQuantity
    }

    /**
     * Sets LOADING first. Status ends as SUCCESS or FAILURE when the zipped requests finish on the
     * main thread.
     */
    fun requestPurchase(purchaseType: PurchaseOptionType) {
        optionUiState.networkStatus.set(NetworkStatus.LOADING)
        val infoProduct = productUuid
        val userUuid = this.userUuid

        // Null when there is no banner or it is not clickable. When it is clickable, a missing
        // date or a formatting error becomes an empty string; otherwise the selected date is
        // formatted as yyyy-MM-dd.
        val startDate = sharedViewModel.bannerState.get()?.let { bannerViewModel ->
            if (!bannerViewModel.clickableObservable.get()) {
                return@let null
            }

            return@let bannerViewModel
                .selectedDateObservable
                .get()
                ?.runCatching {
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.KOREA
                    ).format(this)
                }
                ?.getOrNull()
            .orEmpty()
        }

        // During a sale this is true only when the banner is not clickable yet reports
        // isClickable. Otherwise it is the negation of clickable. Without a banner it is null.
        val isFastestShipDate =
            if (sharedViewModel.isOnSale.get()) {
                sharedViewModel.bannerState.get()?.let {
                    !it.clickableObservable.get() && it.isClickable
                }
            } else {
                sharedViewModel.bannerState.get()?.clickableObservable?.get()?.not()
            }

        // Copies each card's UUIDs so the request does not share the card's list.
        val options = optionItems
            .map {
                Option(
                    infoUUIDs = it.optionUUIDs?.toList(),
                    count = it.count.get()
                )
            }

        // GIFT and GIFT_BAG leave out the ship-date fields, and only GIFT sets isGift. BUY and
        // GIFT are sent with isTemp true, while BAG and GIFT_BAG use false.
        val purchaseOption = when (purchaseType) {
            PurchaseOptionType.GIFT -> {
                PurchaseOption(
                    productUUID = infoProduct,
                    options = options,
                    userUUID = userUuid,
                    isGift = true,
                    isTemp = true
                )
            }
            PurchaseOptionType.BUY ->
                PurchaseOption(
                    productUUID = infoProduct,
                    options = options,
                    userUUID = userUuid,
                    desiredShipDate = startDate,
                    isFastestShipDate = isFastestShipDate,
                    isTemp = true
                )
            PurchaseOptionType.BAG -> {
                PurchaseOption(
                    productUUID = infoProduct,
                    options = options,
                    userUUID = userUuid,
                    desiredShipDate = startDate,
                    isFastestShipDate = isFastestShipDate,
                    isTemp = false
                )
            }
            PurchaseOptionType.GIFT_BAG -> {
                PurchaseOption(
                    productUUID = infoProduct,
                    options = options,
                    userUUID = userUuid,
                    isTemp = false
                )
            }
        }

        // The same selection in the option-handler shape, used only for the membership nudging
        // call.
        val request = OptionHandlerRequest(
            productUuid,
            optionItems.map {
                OptionHandlerOption(
                    it.optionUUIDs ?: emptyList(),
                    it.count.get()
                )
            }
        )

        // On success, pendingId becomes null when the id is missing or not numeric. OpenPurchase
        // carries the live optionItems list, and SUCCESS is set after the event. On failure,
        // pending is cleared and FAILURE is set.
        val onResult: (Result<Pair<PurchaseOptionResponse, Item<MembershipNudgingResponse>>>) -> Unit = { result ->
            result.onSuccess { (purchaseOptionResponse, membershipNudgingItem) ->
                pendingId = purchaseOptionResponse.id?.toLongOrNull()
                membershipNudging = membershipNudgingItem.data
                PurchaseEvent.OpenPurchase(
                    productUuid = productUuid,
                    searchWord = searchWord,
                    productData = productData,
                    purchaseOptionList = optionItems,
                    userUuid = this.userUuid,
                    checkoutConfig = checkoutConfig,
                    pendingId = pendingId,
                    purchaseType = purchaseType,
                    isOnSale = sharedViewModel.isOnSale.get(),
                    keywordChannel = keywordChannel,
                    referrer = referrer,
                    membershipNudging = membershipNudging
                ).addToEntityStore()
                optionUiState.networkStatus.set(NetworkStatus.SUCCESS)
            }.onFailure {
                pending = false
                optionUiState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }

        // An item with null fields, used as is for every type except BUY.
        val defaultMembershipNudging = Single.just(Item(MembershipNudgingResponse(null, null)))
        var membershipNudgingSingle: Single<Item<MembershipNudgingResponse>> = defaultMembershipNudging
        val purchaseOptionSingle: Single<PurchaseOptionResponse> =
            getPurchaseOptionUseCase.purchaseRepository.getPurchaseOption(purchaseOption)
        // Only a direct purchase asks for the membership nudging; a failure falls back to an empty one
        if (purchaseType == PurchaseOptionType.BUY) {
            membershipNudgingSingle = getPurchaseOptionUseCase.productRepository.getMembershipNudging(request)
                .onErrorResumeNext { defaultMembershipNudging }
        }

        // zip waits for both requests. A purchase-option error fails the whole zip and reaches
        // onFailure, while nudging errors were already replaced. doOnSuccess delivers success, so
        // the subscribe callback only handles errors.
        compositeDisposable.add(
            Single.zip(
                purchaseOptionSingle,
                membershipNudgingSingle,
                BiFunction { purchaseOptionResponse: PurchaseOptionResponse, membershipNudgingItem: Item<MembershipNudgingResponse> ->
                    purchaseOptionResponse to membershipNudgingItem
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { onResult(Result.success(it)) }
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        onResult(Result.failure(throwable))
                    }
                }
        )
    }

    fun loadProduct(
        productData: InfoProduct_IDusData,
        userUuid: String,
        checkoutConfig: ProductButtonState,
        referrer: String?,
        productUuid: String,
        searchWord: String,
        keywordChannel: KeywordChannel?
    ) {
        // Clears groups and cards left from an earlier product before the new data is stored. This
        // also emits ClosePurchase.
        reset()

        this.productData = productData
        this.userUuid = userUuid
        this.checkoutConfig = checkoutConfig
        this.referrer = referrer
        this.productUuid = productUuid
        this.searchWord = searchWord
        this.keywordChannel = keywordChannel

        // A saleState of "no" uses the regular price, and anything else uses the sale price.
        // Commas are stripped so later toLong calls parse, e.g. "12,000" becomes "12000".
        totalPrice =
            if (productData.info.saleState == "no") {
                productData.info.price.replace(",", "")
            } else {
                productData.info.salePrice.replace(",", "")
            }

        with(optionUiState) {
            soldOutShown.set(checkoutConfig.soldOut)

            val newOptionGroups = ArrayList<OptionGroup>()
            var parentId = 0
            for (position in 0 until 10) {
                val optionGroup = when (position) {
                    0 -> productData.option1
                    1 -> productData.option2
                    2 -> productData.option3
                    3 -> productData.option4
                    4 -> productData.option5
                    5 -> productData.option6
                    6 -> productData.option7
                    7 -> productData.option8
                    8 -> productData.option9
                    9 -> productData.option10
                    else -> productData.p_option()
                }
                // Slots without price items are skipped. parentId grows only for kept groups, so
                // if only option1 and option3 have items, they get ids 0 and 1.
                if (optionGroup.priceItems.isNullOrEmpty()) {
                    continue
                }

                // isAlone compares by equality with the first slot, so any slot equal to
                // option1 is treated as the first group too.
                val isAlone = optionGroup == productData.option1

                newOptionGroups.add(
                    OptionGroup(
                        optionId = parentId,
                        initSelected = true,
                        initTitle = optionGroup.title,
                        childItems = optionGroup.priceItems
                            .toList()
                            .mapTo(ArrayList()) {
                                OptionChildItemViewModel(
                                    parentId = parentId,
                                    title = it.optionName,
                                    price = it.optionPrice,
                                    uuid = it.uuid,
                                    eventNotifier = this@PurchaseOptionViewModel,
                                    stringProvider = stringProvider
                                )
                            },
                        eventNotifier = this@PurchaseOptionViewModel
                    ).apply {
                        // The first option group opens by itself, unless it is the last of the ten
                        expanded.set(isAlone ||
                            (optionGroup != productData.option10 && parentId == 0))
                    }
                )
                parentId++
            }

            // With no groups, a single card with null UUIDs and the base price is shown at once.
            // refreshOptions then sets the quota flags and fetches the delivery fee for it.
            if (newOptionGroups.isEmpty()) {
                depth.set(DEPTH.ONE)
                hasOptions.set(false)
                optionItems.add(
                    OptionCardItemViewModel(
                        quota = checkoutConfig.quota,
                        eventNotifier = this@PurchaseOptionViewModel,
                        initPrice = totalPrice,
                        optionUUIDs = null,
                        contents = null
                    )
                )
                refreshOptions(false)
            } else {
                // Publishes the groups. No card exists until every group has a choice.
                optionGroups.addAll(newOptionGroups)
                PurchaseEvent.SetOptionList(optionGroups).addToEntityStore()
            }
            // Set in both branches, because building the groups makes no network call.
            networkStatus.set(NetworkStatus.SUCCESS)
        }
    }

    fun refreshOptions(isNewOption: Boolean) {
        // Null when checkoutConfig is missing. For example, with quota 5 and counts 4 and 1 the
        // total 5 reaches the quota.
        val quotaReached = checkoutConfig?.let {
            calculateTotalQuantity() >= it.quota
        }
        // Sums the counts and sets each card's flags in the same pass. With quota reached, no card
        // can increase, and the card with count 1 loses its selected state.
        totalQuantity = optionItems.sumBy {
            it.count.get().also { count ->
                it.canIncrease.set(quotaReached?.not().toBooleanOrFalse())
                it.selected.set(!(quotaReached.toBooleanOrFalse() && (count == 1)))
            }
        }

        optionUiState.refreshed.setTrue()

        val onResult: (Result<List<OptionHandlerCalculator>>) -> Unit = { result ->
            result.onSuccess { optionCalculators = it }
        }

        // Sends the current selection. Only success replaces optionCalculators, and failures are
        // dropped.
        compositeDisposable.add(
            optionHandlerDeliveryFeeUseCase.productRepository.getOptionHandlerDeliveryFee(
                OptionHandlerRequest(
                    productUuid,
                    optionItems.map {
                        OptionHandlerOption(
                            it.optionUUIDs ?: emptyList(),
                            it.count.get()
                        )
                    }
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { onResult(Result.success(it)) }
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        onResult(Result.failure(throwable))
                    }
                }
        )

        // Both flags follow only whether any card exists.
        with(optionUiState) {
            hasItems.set(optionItems.isNotEmpty())
            canPurchase.set(optionItems.isNotEmpty())
        }
        // isNewOption is true only on the path where a card was removed.
        PurchaseEvent.SetOptionSelection(optionItems, isNewOption).addToEntityStore()
    }

    /**
     * Stops pending network results and the bus listener.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        subscription.dispose()
    }

    /**
     * Dispatches UI events from groups, children and cards. Each branch that changes cards ends in
     * refreshOptions, so quota flags, the delivery fee and the selection event stay in step.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is OptionCardAction.OptionCardSelected -> {
                // Removes the card by identity or equality, whichever its equals defines.
                optionItems.remove(entity.optionCard)
                refreshOptions(true)
            }
            is OptionCardAction.OptionCardChanged -> {
                // Checked before incrementing. At the quota, a memo is emitted and the card is
                // left unchanged.
                val quotaReached = checkoutConfig?.let {
                    calculateTotalQuantity() >= it.quota
                }

                if (quotaReached.toBooleanOrFalse()) {
                    PurchaseEvent.SetMemo(
                        stringProvider.getString(R.string.can_not_add_amount)
                    ).addToEntityStore()
                } else {
                    entity.optionCard.run {
                        // The count goes up by one and the price grows by initPrice, e.g. price
                        // "15000" with initPrice "15000" becomes "30000". An unparsable price
                        // counts as 0.
                        count.set(count.get() + 1)
                        updateButtonStates()
                        price.set(
                            ((price.get()?.toLongOrNull() ?: 0) + initPrice.toLong())
                                .toString()
                        )
                    }
                    refreshOptions(false)
                }
            }
            is OptionCardAction.OptionCardAdded -> {
                entity.optionCard.run {
                    // The mirror of the increment: the count drops by one and initPrice is
                    // subtracted from the price.
                    count.set(count.get() - 1)
                    updateButtonStates()
                    price.set(
                        ((price.get()?.toLongOrNull() ?: 0) - initPrice.toLong()).toString()
                    )
                }
                refreshOptions(false)
            }
            is PurchaseEvent2.ParentSelected -> {
                // Records the tapped group's id, or 0 when it is null, collapses every other
                // group, then toggles the tapped one.
                entity.parent.run {
                    selectedIndex = optionId ?: 0
                    optionGroups.forEach { parent ->
                        if (optionId != parent.optionId) {
                            parent.expanded.set(false)
                        }
                    }
                    if (expanded.get()) {
                        expanded.set(false)
                    } else {
                        expanded.set(true)
                    }
                }
            }
            is PurchaseEvent2.ChildSelected -> {
                with(optionUiState) {
                    // A child without a parent id is attributed to group 0.
                    val parentId = entity.child.parentId ?: 0
                    val displayTitle = entity.child.displayTitle
                    val parent = optionGroups.getOrNull(parentId)

                    // Stores the choice on the parent: closes it, shows the title, and keeps the
                    // price and UUID that the combined card reads later.
                    parent?.run {
                        expanded.set(false)
                        selectedState.set(displayTitle)

                        price = entity.child.price
                        isSelected.set(true)
                        childTitleState.set("${parent.initTitle} : $displayTitle")
                        selectedValue = entity.child.uuid
                    }

                    // Open the next option group unless it has already been chosen
                    if (parent != optionGroups.last() && !optionGroups.getOrNull(parentId + 1)?.isSelected?.get().toBooleanOrFalse()) {
                        // The opened group becomes the current index.
                        selectedIndex = parentId + 1
                        optionGroups.getOrNull(selectedIndex)?.expanded?.set(true)
                    }

                    // A card is built only after every group has a choice. Later choices then
                    // rebuild a card from the updated selections.
                    if (optionGroups.all { it.isSelected.get() }) {
                        // Group prices are added to the base price, e.g. base 10000 with group
                        // prices 2000 and 0 gives 12000.
                        var finalPrice = totalPrice.toLong()
                        var selectedText = ""
                        val uuids = arrayListOf<String>()

                        optionGroups.forEach {
                            // Joins each "title : value" with " / ", except after the group whose
                            // optionId equals the last index. This gives text such as "Color : Red
                            // / Size : L".
                            selectedText += "${it.childTitleState.getStringOrEmpty()}${if (optionGroups.lastIndex != it.optionId) " / " else ""}"
                            finalPrice += it.price.toLong()
                            uuids.add(it.selectedValue)
                        }
                        depth.set(DEPTH.ONE)

                        hasOptions.set(optionGroups.isNotEmpty())

                        // The quota falls back to 0 when checkoutConfig is missing.
                        val optionCard = OptionCardItemViewModel(
                            quota = checkoutConfig?.quota ?: 0,
                            eventNotifier = this@PurchaseOptionViewModel,
                            initPrice = finalPrice.toString(),
                            contents = selectedText,
                            optionUUIDs = uuids
                        )

                        // An identical combination already in the list only gets one more piece
                        val isContainedCartItem = optionItems.any {
                            if (it.contents != optionCard.contents) {
                                return@any false
                            } else {
                                it.count.get().plus(1).let { changedQuantity ->
                                    it.count.set(changedQuantity)
                                }
                                it.updateButtonStates()
                                it.price.set(
                                    ((it.price.get()?.toLongOrNull() ?: 0) + it.initPrice.toLong())
                                        .toString()
                                )
                                return@any true
                            }
                        }
                        if (!isContainedCartItem) {
                            // The index is lastIndex + 1, which equals the list size, so the card
                            // is appended. An empty list uses 0.
                            optionItems.add(
                                optionItems.lastIndex.takeIf { it >= 0 }?.plus(1) ?: 0,
                                optionCard
                            )
                        }
                        refreshOptions(false)
                    }
                }
            }
            is PurchaseEvent2.ProductSelected -> {
                // Reports the last delivery-fee calculators together with the current maximum
                // discount price.
                PurchaseEvent.SetDiscountPriceInfo(
                    DiscountPriceInfo(
                        optionCalculators,
                        optionUiState.maximumDiscountPrice.get()
                    )
                )
                    .addToEntityStore()
            }
        }
    }

    /**
     * Calls super first, then registers with the logger again.
     */
    override fun observeEvents() {
        super.observeEvents()

        logService.observeLogs(this)
    }

    /**
     * Clears the selection state but keeps productUuid, userUuid and the other loadProduct fields.
     * totalPrice is empty until loadProduct runs again.
     */
    fun reset() {
        with(optionUiState) {
            optionGroups.clear()
            optionItems.clear()
            totalQuantity = 0
            selectedIndex = 0
            totalPrice = ""
            depth.set(DEPTH.TWO)
            PurchaseEvent.ClosePurchase.addToEntityStore()
        }
    }
}
