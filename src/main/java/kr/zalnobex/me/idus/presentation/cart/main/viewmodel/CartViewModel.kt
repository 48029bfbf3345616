package kr.zalnobex.me.idus.presentation.cart.main.viewmodel

import alternative.PritaNixState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.CartApi
import app.api.holders.UuidsRequestFetcher
import app.cart.bundle.BundleViewModel
import app.cart.section.RelatedProductsSection
import app.cart.usecase.CartResponseHandler
import app.cart.usecase.CartState
import app.cart.usecase.CartUseCases
import app.cart2.CartAction
import app.cart.view.CartItem2
import app.cart2.CartEffect
import app.cart2.CartOrderLogInfo
import app.cart2.OrderLogInfo
import app.checkout.order.BaseOrderInfo
import app.checkout.order.OrderCouponInfo
import app.cart2.ProductOrderCount
import app.ui.artist.ArtistItem
import app.util.Result2
import cart.notpurchasable.CartNotPurchasableItem
import base.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.UuidsRequest
import kr.zalnobex.me.idus.api.model.cart.list.CartItem
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.cart.list.CartProductInfo
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.api.model.checkout.request.DesiredShipDate
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import kr.zalnobex.me.idus.api.model.recommend.ad.cart.AdCartRecommendRequest
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.model.CartOrderProductLogInfo
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider
import kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel.FirstLoadStep
import kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel.LoadDataAction
import product.card.ProductCard
import settings.SettingsStore
import user.session.UserSession

/**
 * View model of the cart screen (my cart, direct purchase, private payment and gift carts).
 *
 * The cart list comes from the cart API ([CartApi.fetchCartList]) and is turned into list items by
 * [CartResponseHandler]; selection, option counts, order messages, removals and shipping dates are
 * written through the same API and followed by a reload, so the server stays the source of the
 * prices and totals shown. The layout binds [cartState]; the screen observes [observer].
 *
 * @param tempCartId temp cart of a direct, private or gift purchase; null for my cart
 * @param appVersion app version name sent with the log of the first load
 */
class CartViewModel(
    val tempCartId: String?,
    val cartListType: CartListType,
    val appVersion: String?,
    val logService: CartLogService,
    val useCases: CartUseCases,
    val cartPreference: SettingsStore,
    val stringProvider: CartStringProvider
) : BaseViewModel() {

    /** Assisted factory: the arguments vary per screen, the rest is injected. */
    interface Factory {
        fun create(
            firstScreenName: String?,
            cartListType: CartListType,
            email: String?,
            cartLogService: CartLogService
        ): CartViewModel
    }

    /**
     * Loading flag, counters, order button and coupon area of the cart, filled from each cart
     * response by [CartResponseHandler]; the first-load log reads [summary].
     */
    class CartUiState(val isLoading: ObservableBoolean) {
        val isCouponVisible = ObservableBoolean()
        val hasSelectableProduct = ObservableBoolean()
        val orderProductCount = ObservableInt()
        val selectedProductCount = ObservableInt()
        val selectableProductCount = ObservableInt()
        val minOrderShortCount = ObservableInt()
        val totalProductCount = ObservableInt()
        val isCartEmpty = ObservableBoolean()
        val orderDisplayTitle = ObservableField<String>("")
        val orderDisplayDescription = ObservableField<String>("")
        val isOrderButtonEnabled = ObservableBoolean()
        val isExpectedDiscountVisible = ObservableBoolean(true)
        val orderButtonText = ObservableField<String>("")
        val minOrderNudgeText = ObservableField<String>("")
        val isAllSelected = ObservableBoolean()
        val isDeleteSelectedVisible = ObservableBoolean()
        val isCouponAreaVisible = ObservableBoolean()
        val title = ObservableField<String>("")
        val summary = Summary()
    }

    class Summary {
        var productCount = 0
        var artistCount = 0
        var totalPrice = 0L
        var paymentPrice = 0L
    }

    /** Selection as the select-all bar reads it. */
    class SelectionState {
        val selectedItems = Selection()
        val totalPrice = MutableLiveData(0)
    }

    class Selection {
        val uuids = ArrayList<String>()
        val count: Int get() = uuids.size
    }

    /** The screen's three streams: one-shot effects, one-shot actions and the rows' UI events (onEntityUpdated). */
    inner class Observers {
        val owner: LiveData<*> get() = viewEvents
        fun events(): LiveData<*> = viewActions
        val target: LiveData<*> get() = entityEvents.uiEvent
    }

    val observer = Observers()

    val cartUseCases: CartUseCases get() = useCases

    /** The cart API, as held by the cart use cases (the delete-products use case wraps it). */
    val cartApi: CartApi get() = (useCases.deleteCartProducts as UuidsRequestFetcher).api

    val cartState = CartState()
    val uiState = CartUiState(cartState.loading)
    val loadingState: CartUiState get() = uiState
    val state = SelectionState()

    val disposables = CompositeDisposable()

    /** Last cart response; the selection, totals and checkout hand-off are read from it. */
    var cartResponse: CartListResponse? = null

    /** Rows of the cart list, rebuilt on every load; [prevCartItems] keeps the rows before it. */
    val cartListItems = ArrayList<Any>()
    val prevCartItems = ArrayList<Any>()

    var relatedProductsSection: RelatedProductsSection? = null
    val relatedSection: RelatedProductsSection? get() = relatedProductsSection
    var bannerItem: Any? = null
    /** The delivery-company notice row (policy row), kept at the end of the cart rows. */
    val deliveryNoticeItem: Any = CartListViewType.POLICY
    var notPurchasableItem: CartNotPurchasableItem? = null

    /** Alternative products per not-purchasable product uuid; a null value is a pending fetch. */
    val pritaNixCache = LinkedHashMap<String, PritaNixState?>()
    val selectionMap: MutableMap<String, PritaNixState?> get() = pritaNixCache

    /** Bundle discount lists per bundle benefit id; a null value is a pending fetch. */
    val bundleDiscountCache = LinkedHashMap<Long, BundleViewModel?>()
    val tenByTenDiscounts: MutableMap<Long, BundleViewModel?> get() = bundleDiscountCache

    /** Nudge order counts per product uuid, kept across reloads. */
    val productOrderCounts = LinkedHashMap<String, ProductOrderCount>()
    var lastNudgeTime = 0L

    var isMembership = false
    var isMembersOnlyEnabled = false
    var isDplus = false
    var isGiftEnabled = false
    var isPointEnabled = false
    var isCouponDownloadable = false
    var isInstallmentEnabled = false
    var isEventApplied = false
    var isCouponEnabled = false
    var isBestApplied = false
    var couponInfo: Any? = null
    var deliveryInfo: Any? = null
    /** Related products shown under the cart (null or empty when there are none). */
    val recommendation: List<Any>? get() = relatedProductsSection?.items

    /** Set by other screens' results; the next resume reloads the cart when true. */
    var hasChanges = false
    var isFavoriteChanged = false

    /** Set when the screen pauses to another screen of the cart flow; the next resume keeps the list. */
    var skipUpdate = false

    /** Pending flag of a screen launched from the cart; result callbacks clear it on return. */
    var isResultPending = false

    /** Shipping dates are chosen per artist (true) or per product (false). */
    var useArtistShippingDate = cartResponse?.isLegacyDesiredShipArtist == false

    val isCartRequest: Boolean get() = cartListType == CartListType.List
    val isGift: Boolean get() = cartListType == CartListType.Gift
    val cartId: String? get() = tempCartId

    // Coupon choice, as the coupon screen returns it (CartListRequest).
    val ids = ArrayList<Long>()
    var option: List<String> = emptyList()
    var fromId: String? = null
    var toId: String? = null
    var couponFilter: String = SELECTED_UUID_TYPE
    val selectedIdusCouponId: String? get() = fromId
    val selectedIdusCouponUserId: String? get() = toId

    fun selectedCouponUserIds(): List<Long> = ArrayList(ids)

    fun manualCouponArtistUuids(): List<String> = option

    /** Cart groups: one per artist with the products of that artist. */
    val artistGroups: List<CartItem> get() = cartResponse?.cartItems.orEmpty()

    /** Products of the direct-purchase temp cart, when this cart is one. */
    val dpiProductList: CartItem? get() = if (tempCartId != null) artistGroups.firstOrNull() else null

    fun cartProducts(): List<CartProductInfo> = artistGroups.flatMap { it.productInfoList.orEmpty() }

    fun selectedProducts(): List<CartProductInfo> =
        cartProducts().filter { it.isSelected == true && it.isAvailable != false }

    fun selectedProductUuids(): List<String> = selectedProducts().mapNotNull { it.product?.productUuid }

    fun purchasableArtists(): List<ArtistItem> = cartListItems.filterIsInstance<ArtistItem>().filter { it.enabled }

    fun checkedCount(): Int = selectedProducts().size

    fun totalCount(): Int = cartProducts().count { it.isAvailable != false }

    /** First load: preselected products, then the cart, then related products and favorites. */
    fun fetch() {
        loadData(reload = false, onComplete = FirstLoadStep(this))
    }

    fun loadCart(type: String? = null) {
        if (type != null) couponFilter = type
        refreshCart()
    }

    fun refresh() = refreshCart()

    /** Products that leave the selection on the next load (see [updateProduct]). */
    private val deselectOnReload = HashSet<String>()

    /** A product screen's result (IndexedMapper 0): true when the returned product is selected in the loaded cart. */
    fun containsProduct(productUuid: String): Boolean = productUuid in selectedProductUuids()

    /** The returned product leaves the selection the next load sends (the v2 twin's removeSelectedProduct on return). */
    fun updateProduct(productUuid: String) {
        deselectOnReload.add(productUuid)
    }

    /** Before the result's reload: the resume flags are cleared and the coming resume keeps the list (the result reloads it). */
    fun resetState() {
        hasChanges = false
        isFavoriteChanged = false
        skipUpdate = true
    }

    fun refreshCart(reload: Boolean = false, onComplete: (() -> Unit)? = null) {
        loadData(reload, onComplete)
    }

    /**
     * Loads the cart with the current selection; [LoadDataCompletion] refetches related products
     * when [reload] is set.
     */
    fun loadData(reload: Boolean, onComplete: (() -> Unit)?) {
        // Before the first response nothing is selected yet and the server applies its own
        // preselection (for a temp cart: the products just added).
        LoadDataAction(onComplete, this, reload).invoke(selectedProductUuids() - deselectOnReload)
        deselectOnReload.clear()
    }

    /** Selects exactly [productUuids] and reloads; [onComplete] runs after the list is built. */
    fun handleProducts(productUuids: List<String>, type: String?, onComplete: (() -> Unit)?) {
        if (type != null) couponFilter = type
        fetchCartItems(productUuids, onComplete)
    }

    fun fetchCartItems(productUuids: List<String>, onComplete: (() -> Unit)?) {
        state.selectedItems.uuids.apply { clear(); addAll(productUuids) }
        val request = CartListRequest(
            isCartType = cartListType == CartListType.List,
            isGift = isGift,
            tempCartId = tempCartId,
            selectedUuidType = couponFilter,
            selectedProductUuids = productUuids.takeIf { it.isNotEmpty() },
            selectedCouponIds = ids.takeIf { it.isNotEmpty() },
            manualCouponArtistUuids = option,
            selectedIdusCouponId = fromId?.toLongOrNull(),
            selectedIdusCouponUserId = toId?.toLongOrNull()
        )
        val previousCards = HashMap<Long, ProductCard?>()
        cartListItems.filterIsInstance<ProductCard>().forEach { card ->
            card.item?.let { previousCards[it.price] = card }
        }
        prevCartItems.clear()
        prevCartItems.addAll(cartListItems)
        val handler = CartResponseHandler(this, previousCards, CartLoaded(onComplete), 0)
        uiState.isLoading.set(true)
        request(cartApi.fetchCartList(request)) { handler.invoke(it) }
    }

    private inner class CartLoaded(val onComplete: (() -> Unit)?) : () -> Unit {
        override fun invoke() {
            onCartLoaded()
            onComplete?.invoke()
        }
    }

    /** Copies the counts and totals of the loaded cart into the state the layout binds. */
    private fun onCartLoaded() {
        val products = cartProducts()
        val totalPrice = cartResponse?.totalPriceInfo
        cartState.itemCount.set(uiState.totalProductCount.get())
        cartState.empty.set(uiState.isCartEmpty.get())
        cartState.checkoutVisible.set(!uiState.isCartEmpty.get())
        cartState.checkoutEnabled.set(uiState.isOrderButtonEnabled.get() && uiState.orderProductCount.get() > 0)
        cartState.selectAll.set(uiState.isAllSelected.get())
        cartState.title.set(uiState.title.get())
        cartState.summary.value = uiState.minOrderShortCount.get()
        uiState.summary.productCount = products.size
        uiState.summary.artistCount = artistGroups.size
        uiState.summary.totalPrice = totalPrice?.totalPrice ?: 0L
        uiState.summary.paymentPrice = totalPrice?.paymentPrice ?: 0L
        state.totalPrice.value = (totalPrice?.paymentPrice ?: 0L).toInt()
        state.selectedItems.uuids.apply { clear(); addAll(selectedProductUuids()) }
    }

    @JvmName("applyCartResponse")
    fun setCartResponse(response: CartListResponse) {
        cartResponse = response
        useArtistShippingDate = response.isLegacyDesiredShipArtist == false
    }

    /** Related (recommended) products for the selected products; rebuilt by [CartResponseHandler]. */
    fun fetchRelatedProducts(onComplete: (() -> Unit)?) {
        val uuids = cartProducts().mapNotNull { it.product?.productUuid }
        val source = ArrayList<Any>(uuids)
        val handler = CartResponseHandler(this, source, onComplete, 1)
        request(cartApi.fetchCartWeldaTroList(AdCartRecommendRequest(uuids)).map { it.item!! }) {
            handler.invoke(it)
            onComplete?.invoke()
        }
    }

    /** Favorites are shown only when the server says so; their failure is only logged. */
    fun fetchFavoriteList() {
        if (cartResponse?.isShowFavoriteProducts == true) {
            refreshCartList()
        }
    }

    fun logProductImpressions() {
        logService.vip = selectedProducts().any { it.isVipProduct == true }
    }

    /** Publishes the current rows to the screen (CartEventObserver shows CartAction.ShowList). */
    fun refreshCartList() {
        sendAction(CartAction.ShowList(cartListItems.filterIsInstance<CartItem2>()))
    }

    /** Places the alternative products of a not-purchasable product right after its row. */
    fun insertSuggestion(state: PritaNixState) {
        // Cached alternatives of a product that left the section (deleted from the cart) are no row of the list.
        val inSection = notPurchasableItem?.items.orEmpty().any { it is section.ProductSectionInfo && it.productUuid == state.baseProductUuid }
        if (inSection && !cartListItems.contains(state)) {
            val index = notPurchasableItem?.let { cartListItems.indexOf(it) } ?: -1
            if (index >= 0) cartListItems.add(index + 1, state) else cartListItems.add(state)
        }
        refreshCartList()
    }

    fun applyAlternativeProducts(state: PritaNixState) = insertSuggestion(state)

    /** Places a bundle discount list after the last product of its bundle. */
    fun applyBundleDiscount(bundle: BundleViewModel) {
        if (!cartListItems.contains(bundle)) {
            val index = cartListItems.indexOfLast { it is ProductCard && it.item == bundle.bundleInfo }
            if (index >= 0) cartListItems.add(index + 1, bundle) else cartListItems.add(bundle)
        }
        refreshCartList()
    }

    fun discountGiftListLoaded(bundle: BundleViewModel) = applyBundleDiscount(bundle)

    fun updateProductOrderCount(count: ProductOrderCount) {
        productOrderCounts[count.productUuid] = count
    }

    fun showOrderNudge(orderCount: Long, productUuid: String) {
        if (orderCount > 0 && productUuid.isNotEmpty()) {
            sendEvent(CartEffect.ShowText(productUuid))
        }
    }

    /** Select-all toggles every available product and reloads with that selection. */
    fun toggleAllChecked() {
        val selectAll = !cartState.selectAll.get()
        cartState.selectAll.set(selectAll)
        val uuids = if (selectAll) {
            cartProducts().filter { it.isAvailable != false }.mapNotNull { it.product?.productUuid }
        } else {
            emptyList()
        }
        handleProducts(uuids, null, null)
    }

    /** Selects or unselects one product and reloads, so the totals come from the server. */
    fun toggleProduct(productUuid: String) {
        val uuids = selectedProductUuids().toMutableList()
        if (!uuids.remove(productUuid)) uuids.add(productUuid)
        handleProducts(uuids, null, null)
    }

    /** Changes the count of one option of a cart product. */
    fun updateOptionCount(productCartUuid: String, optionId: String?, count: Int) {
        val request = UpdateOptionRequest(userUuid(), productCartUuid, cartTypeFlag(), optionId, count)
        uiState.isLoading.set(true)
        request(cartApi.updateCartItemCount(request).map { it.item!! }) { onWriteResult(it) }
    }

    /** Removes one option of a cart product. */
    fun deleteOption(productCartUuid: String, optionId: String?) {
        val request = UpdateOptionRequest(userUuid(), productCartUuid, cartTypeFlag(), optionId)
        uiState.isLoading.set(true)
        request(cartApi.deleteCartOption(request).map { it.item!! }) { onWriteResult(it) }
    }

    /** Replaces the order options of a cart product (JSON of the new options). */
    fun updateOption(productCartUuid: String, optionId: String, optionsJson: String) {
        uiState.isLoading.set(true)
        complete(cartApi.updateCartOption(userUuid(), productCartUuid, optionId, optionsJson, cartTypeFlag()))
    }

    fun updateOrderMessage(productCartUuid: String, message: String, onResult: (Result2<*>) -> Unit) {
        val request = UpdateOptionRequest(userUuid(), productCartUuid, cartTypeFlag(), orderMessage = message)
        uiState.isLoading.set(true)
        request(cartApi.updateCartOrderMessage(request).map { it.item!! }, onResult)
    }

    /** Removes the given products (all selected ones by default) from the cart. */
    fun deleteProducts(productUuids: Set<String> = selectedProductUuids().toSet()) {
        if (productUuids.isEmpty()) return
        uiState.isLoading.set(true)
        request(cartApi.deleteCartProducts(UuidsRequest(productUuids))) { onWriteResult(it) }
    }

    fun updateProductShippingDepartureDates(dates: List<ProductShippingDepartureDate>) {
        uiState.isLoading.set(true)
        complete(cartApi.updateDesiredShipDates(dates))
    }

    /** Checkout hand-off: the selected products and their totals, for the log and the order screen. */
    fun selectedItems(): CartOrderLogInfo {
        val products = selectedProducts().map { info ->
            CartOrderProductLogInfo(
                info.product?.productUuid.orEmpty(),
                info.productTotalCount ?: 0,
                info.options.orEmpty().sumOf { it.totalPrice ?: 0L }.toInt(),
                info.bundleInfo?.bundleId,
                info.bundleInfo?.isApplied?.let { if (it) "Y" else "N" }
            )
        }
        return CartOrderLogInfo(
            cartListType.name,
            tempCartId.orEmpty(),
            ArrayList(products),
            (cartResponse?.totalPriceInfo?.paymentPrice ?: 0L).toInt()
        )
    }

    fun selectedItemIds(): ArrayList<String> = ArrayList(selectedCouponUserIds().map { it.toString() })

    /**
     * The order bar's order step (SwitchSupplier 4, after the checkout log), when something is selected: a cart that
     * asks for the buyer's certification opens it first (CartAction.Checkout, the adult certification page; the
     * cart reloads on return), a certified buyer who is not adult is told so (CartAction.Confirm), a gift cart's rows go
     * to the gift checkout (CartAction.OrderChanged), else the selected rows go to the checkout (CartAction.OrderSelected).
     */
    fun requestCheckout() {
        val products = selectedProducts()
        if (products.isEmpty()) return
        val response = cartResponse
        when {
            response?.isUserAuthRequired == true && response.isUserCertificated != true -> sendAction(CartAction.Checkout)
            response?.isUserAuthRequired == true && response.isUserAdult != true -> sendAction(CartAction.Confirm)
            isGift -> sendAction(CartAction.OrderChanged(giftOrderInfo(products), orderLogInfo()))
            else -> sendAction(CartAction.OrderSelected(orderInfo(products), orderLogInfo()))
        }
    }

    /**
     * The checkout's order (CheckoutActivity's key_order_info): the selected rows' cart ids, the rows the server
     * marked removed, the cart's payment total, the selected artist coupons, the products' desired ship dates and the
     * idus coupon of the last cart response.
     */
    fun orderInfo(products: List<CartProductInfo> = selectedProducts()): BaseOrderInfo {
        val response = cartResponse
        val coupons = artistGroups.filter { it.isSelected == true }.flatMap { group ->
            group.couponList.orEmpty().filter { it.isSelected == true }.map { coupon ->
                OrderCouponInfo(
                    coupon.couponId.orEmpty(), coupon.couponUserId.orEmpty(), group.discountAmount ?: 0L,
                    group.artist?.artistUuid.orEmpty(), coupon.productUuids.orEmpty()
                )
            }
        }
        val shipDates = products.mapNotNull { info ->
            info.desiredShipInfo?.desiredShipDate?.let { DesiredShipDate(date = it, productUuid = info.product?.productUuid) }
        }
        return BaseOrderInfo(
            productCartUuids = products.mapNotNull { it.productCartUuid },
            removeProductCartUuids = cartProducts().filter { it.isRemoved == true }.mapNotNull { it.productCartUuid },
            cartListType = cartListType,
            totalPrice = response?.totalPriceInfo?.paymentPrice ?: 0L,
            coupons = coupons,
            desiredShipDates = shipDates.takeIf { it.isNotEmpty() },
            isManualIdusCoupon = response?.isManualIdusCoupon == true,
            selectedIdusCouponId = response?.selectedIdusCouponId ?: selectedIdusCouponId,
            selectedIdusCouponUserId = response?.selectedIdusCouponUserId ?: selectedIdusCouponUserId,
            appVersion = appVersion.orEmpty()
        )
    }

    /**
     * The gift checkout's order (GiftCheckoutActivity's "orderInfo"): the gift cart's temporary cart, the selected rows'
     * cart ids, the selected artist coupons and the idus coupon of the last cart response, as the bulk order's prepare
     * takes them.
     */
    fun giftOrderInfo(products: List<CartProductInfo> = selectedProducts()): GiftOrderInfo {
        val response = cartResponse
        val artistCoupons = artistGroups.filter { it.isSelected == true }.flatMap { group ->
            group.couponList.orEmpty().filter { it.isSelected == true }.mapNotNull { coupon ->
                val couponId = coupon.couponId?.toIntOrNull() ?: return@mapNotNull null
                val couponUserId = coupon.couponUserId?.toIntOrNull() ?: return@mapNotNull null
                UsedCoupon(couponId, couponUserId)
            }
        }
        val idusCouponId = (response?.selectedIdusCouponId ?: selectedIdusCouponId)?.toIntOrNull()
        val idusCouponUserId = (response?.selectedIdusCouponUserId ?: selectedIdusCouponUserId)?.toIntOrNull()
        return GiftOrderInfo(
            tempCartId = tempCartId,
            productCartUuids = products.mapNotNull { it.productCartUuid },
            artistCouponList = artistCoupons.takeIf { it.isNotEmpty() },
            idusCoupon = if (idusCouponId != null && idusCouponUserId != null) UsedCoupon(idusCouponId, idusCouponUserId) else null,
        )
    }

    /** The checkout's log info (key_log_info): the selection of [selectedItems]. */
    fun orderLogInfo(): OrderLogInfo = selectedItems().let { log ->
        val products = log.orderProducts.map {
            OrderProductLogInfo(it.productUuid, it.productTotalCount, it.productTotalPrice, it.bundleId, it.isAppliedBundle)
        }
        OrderLogInfo(log.checkoutRoute, log.checkoutId, ArrayList(products), log.orderTotalPrice)
    }

    fun dispatchEffect(effect: CartEffect) = sendEvent(effect)

    fun onPaused() {
        // The log of the next screen reads the status of the first selected product.
        selectedProducts().firstOrNull()?.strStatus?.let { logService.cartStatus = it }
    }

    /** Reloads on return unless the pause was inside the cart flow and nothing changed elsewhere. */
    fun onResumed() {
        if (hasChanges || isFavoriteChanged || !skipUpdate) {
            if (cartResponse != null) refreshCart(reload = isFavoriteChanged)
        }
        hasChanges = false
        isFavoriteChanged = false
        skipUpdate = false
    }

    private fun onWriteResult(result: Result2<*>) {
        uiState.isLoading.set(false)
        when (result) {
            is Result2.Success -> refreshCart()
            is Result2.Failure -> handleError(result.error, false)
            is Result2.Empty -> Unit
        }
    }

    private fun userUuid(): String = UserSession.instance.userInfo?.uuid.orEmpty()

    private fun cartTypeFlag(): Int = if (cartListType == CartListType.List) 1 else 0

    private fun <T : Any> request(single: Single<T>, onResult: (Result2<*>) -> Unit) {
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value ->
                        if (value is CartListResponse) setCartResponse(value)
                        onResult(Result2.Success(value))
                    },
                    { error -> onResult(Result2.Failure<Any>(error)) }
                )
        )
    }

    private fun complete(completable: Completable) {
        disposables.add(
            completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWriteResult(Result2.Success(Unit)) }, { onWriteResult(Result2.Failure<Any>(it)) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val SELECTED_UUID_TYPE = "PRODUCT_UUID"
    }
}
