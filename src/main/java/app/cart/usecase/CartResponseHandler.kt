/*
 * Turns asynchronous results into updates on a shared CartViewModel. The kind given at
 * construction picks the path: 0 reads the result as a cart list response and data as a map of
 * earlier ProductCard entries, while any other kind reads it as a related-products response and
 * data as the list the section is built from. The cart path rebuilds cartListItems in a fixed
 * order: mapped cart rows, then the banner, the related section and the delivery notice. It then
 * syncs pritaNixCache and bundleDiscountCache, updates ui state, writes analytics and refreshes
 * before calling the callback. The related path swaps the section and refreshes only when its
 * content changed.
 */
package app.cart.usecase

import analytics.logEvent
import app.api.holders.ProductListFetcher
import cart.related.RelatedProductItem
import cart.related.ShowMoreItem
import app.cart.section.RelatedProductsSection
import app.cart.view.CartListMapper
import app.cart2.CartAction
import app.cart2.ProductOrderCount
import app.home.action.ListImpressionData
import app.order.web.CartListTypes
import app.prefs.PreferenceEditor
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import androidx.databinding.ObservableField
import app.util3.isTrue
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import bundle.discount.BundleDiscountRepository
import callback.Callback
import cart.notpurchasable.CartNotPurchasableItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import org.json.JSONArray
import org.json.JSONObject
import product.card.ProductCard
import kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel.PritaNixHandler
import section.ProductSectionInfo

/**
 * The caller must pair data and callback with kind, because both handlers cast data without
 * checking. A mismatched type throws ClassCastException.
 */
class CartResponseHandler(
    val viewModel: CartViewModel,
    val data: Any?,
    val callback: (() -> Unit)?,
    val kind: Int
) : Callback<Any?, Any?> {

    /**
     * Both handlers return Unit, so the returned Any? is Unit. A result that is not a Result2
     * fails at the cast.
     */
    override fun invoke(result: Any?): Any? {
        return when (kind) {
            0 -> handleCartListResponse(result as Result2<*>)
            else -> handleRelatedProductResponse(result as Result2<*>, data as ArrayList<*>)
        }
    }

    /**
     * Success rebuilds the section only when the ordered uuid list of the response items differs
     * from the uuids shown now. Empty removes any existing section. Failure changes nothing, but
     * the callback still runs.
     */
    private fun handleRelatedProductResponse(result: Result2<*>, list: ArrayList<*>) {
        var isUpdated = false
        if (result is Result2.Success<*>) {
            // Collects uuids of RelatedProductItem entries only, skipping ShowMoreItem and entries
            // without a uuid, so the list lines up with the response uuids.
            val cellList = viewModel.relatedProductsSection?.items?.mapNotNull {
                (it as? RelatedProductItem)?.resources?.data?.uuid
            } ?: emptyList()
            val response = result.value as WeldaTroResponse
            val adProducts = response.items
            val adProductUuids = adProducts?.map { it.uuid }
            // List equality is order-sensitive, so the same products in a new order count as an
            // update. If response.items is null, adProductUuids is null and never equals the
            // non-null cellList, so the section is rebuilt.
            isUpdated = cellList != adProductUuids
            if (isUpdated) {
                // The old section leaves cartListItems here and is not re-added in this block.
                // Placement happens after the callback, in front of the delivery notice.
                viewModel.relatedProductsSection?.let { viewModel.cartListItems.remove(it) }
                val tracker = viewModel.logService.impressionTracker.value
                val itemImpressionLogs = CartLogService.buildProductPositionLogs(adProducts ?: emptyList())
                val impressionEvent = viewModel.logService.buildBoughtTogetherImpression(list.size)
                val impressionData = ListImpressionData(
                    listImpressionLogger = tracker,
                    impressionLogData = itemImpressionLogs,
                    exposureTracker = impressionEvent,
                    enabled = true
                )

                val prevItems = ArrayList<Any>()

                // Each ad product becomes a RelatedProductItem tagged with list.size, with its
                // index in the response as position; for example, three products get positions 0,
                // 1 and 2.
                adProducts?.forEachIndexed { index, product ->
                    prevItems.add(
                        RelatedProductItem(
                            list.size,
                            ProductItemStateFactory.createItemState(
                                response = product,
                                position = index,
                                eventNotifier = viewModel
                            ),
                            eventNotifier = viewModel
                        )
                    )
                }

                // The trailing ShowMoreItem keeps only the String elements of list, because
                // filterIsInstance drops every other type.
                prevItems.add(ShowMoreItem(items = ArrayList(list.filterIsInstance<String>()), eventNotifier = viewModel))

                // A missing title becomes an empty string. The whole source list is stored with
                // the section.
                viewModel.relatedProductsSection = RelatedProductsSection(
                    title = response.title ?: "",
                    source = list,
                    items = prevItems,
                    itemImpressionLoggedData = impressionData,
                    isFreeDeliveryBanner = response.isFreeDelivery.toBooleanOrFalse(),
                    viewModel = viewModel
                )
            }
        } else if (result is Result2.Empty) {
            // The section is cleared only if one existed. With no section, isUpdated stays false
            // and no refresh follows.
            viewModel.relatedProductsSection?.let {
                viewModel.cartListItems.remove(it)
                viewModel.relatedProductsSection = null
                isUpdated = true
            }
        }

        // Runs for every result type before the section is placed and before the list refreshes.
        callback?.invoke()

        if (isUpdated) {
            viewModel.relatedProductsSection?.let {
                val prevItems = viewModel.cartListItems
                // The section goes directly before deliveryNoticeItem. indexOf gives -1 when the
                // notice is absent, and takeIf rejects both -1 and 0, so in those cases the
                // section is not inserted even though relatedProductsSection stays set.
                prevItems.indexOf(viewModel.deliveryNoticeItem).takeIf { index -> index > 0 }?.let { index ->
                    prevItems.add(index, it)
                }
            }
            viewModel.refreshCartList()
        }
    }

    /**
     * Data must be a HashMap from Long to ProductCard?, keyed by the price field of each product
     * state.
     */
    private fun handleCartListResponse(result: Result2<*>) {
        val cartNudgeProductOrderCount = data as HashMap<Long, ProductCard?>
        val uiState = viewModel.uiState
        val discountRepository = viewModel.cartUseCases
        val prevCartItems = viewModel.prevCartItems
        val currentCartItems = viewModel.cartListItems
        // Loading is cleared before the result type is checked, so it turns off on success and
        // failure alike.
        uiState.isLoading.setFalse()

        if (result is Result2.Success<*>) {
            val response = result.value as CartListResponse
            val cartItems = response.cartItems
            val totalProductCount = response.selectedCartItemCount
            val orderDisplay = response.totalPriceDisplay

            // 최초 장바구니 적재시, 상품의 nudge count 세팅
            if (prevCartItems.isEmpty() && cartItems != null) {
                val allProductInfo = cartItems.flatMap { it.productInfoList ?: emptyList() }
                allProductInfo.filter { it.showroomNudgingMessage?.imminentMessage?.value != null }.forEach {
                    // The filter has already kept only products with a non-null imminent value, so
                    // the 0L fallback does not apply here, but productUuid can still fall back to
                    // an empty string. The same count is passed twice to ProductOrderCount.
                    val productCount = it.showroomNudgingMessage?.imminentMessage?.value ?: 0L
                    val productUuid = it.product?.productUuid ?: ""

                    viewModel.updateProductOrderCount(
                        ProductOrderCount(
                            productUuid,
                            productCount,
                            productCount
                        )
                    )

                    // 장바구니 진입 시 넛징 UI & Log
                    viewModel.lastNudgeTime = System.currentTimeMillis()
                    // Runs once per nudged product, so with several products lastNudgeTime ends at
                    // the last one handled.
                    viewModel.showOrderNudge(
                        productCount,
                        productUuid
                    )
                }
            }

            // 멤버십 정보
            viewModel.isMembership = (response.userInfo?.isMembershipActive).toBooleanOrFalse()

            // Clears the viewModel's own list in place. The adds below set the display order.
            currentCartItems.clear()
            // The mapper gets a fresh ObservableField and a copied list of productOrderCounts
            // values. Later changes to that map therefore do not reach this mapping.
            val prevItems =
                CartListMapper.toCartItems(
                    response = response,
                    cartListType = viewModel.cartListType,
                    stringProvider = viewModel.stringProvider,
                    totalOrderInfo = ObservableField(),
                    remainTimeList = ArrayList(viewModel.productOrderCounts.values),
                    cartActionHandler = CartActionHandler(viewModel, 1),
                    eventNotifier = viewModel
                )

            currentCartItems.addAll(prevItems)

            viewModel.bannerItem?.let { currentCartItems.add(it) }

            viewModel.relatedProductsSection?.let {
                currentCartItems.add(it)
            }

            //cart nudge 로직에 적용될 상태값변화 감지
            currentCartItems.forEach { listItem ->
                (listItem as? ProductCard)?.let { product ->
                    product.item?.let { productState ->
                        val highlightTimer = productState.highlightTimer
                        // Previous cards are matched by the state's price used as the Long key. A
                        // card with no match keeps its current expansion and timer.
                        val prevProductCard = cartNudgeProductOrderCount[productState.price]

                        prevProductCard?.let {
                            val prevState = it.item
                            // True only when a previous state exists and its isDiscounted equals
                            // the new one. The card therefore expands when discount status
                            // changed; for example, previous false and current true gives
                            // isExpanded true.
                            val isCurrentDiscount =
                                prevState != null && productState.isDiscounted == prevState.isDiscounted

                            // 표시상태 리셋
                            highlightTimer.value.cancel()
                            productState.isExpanded.set(!isCurrentDiscount)
                            highlightTimer.value.start()
                        }
                    }
                }
            }

            // This map belongs to the viewModel and keeps its entries between responses. Entries
            // with a null value mean data still has to be fetched.
            val bundleCache = viewModel.pritaNixCache

            // 구매 불가 상품 영역, 기존 펼침 상태 저장
            val prevExpandState = viewModel.notPurchasableItem?.expanded?.get()

            // 구매 불가 상품 영역 갱신
            viewModel.notPurchasableItem = (currentCartItems.firstOrNull { it is CartNotPurchasableItem }
                    as? CartNotPurchasableItem)

            // 기존 펼침 상태 복원
            if (prevExpandState != null) {
                // The new expanded flag is true only if the old one was true and the new item has
                // more than two items. For example, two items stay collapsed even if they were
                // expanded before.
                viewModel.notPurchasableItem?.let { targetState ->
                    val items = targetState.visibleItems
                    val isExpanded = targetState.expanded
                    val originalItems = targetState.items

                    // 펼쳐짐 상태 복원
                    isExpanded.set(originalItems.size > 2 && prevExpandState)

                    // When not expanded, visibleItems is replaced by the complete items list.
                    if (!isExpanded.get()) {
                        items.clear()
                        items.addAll(originalItems)
                    }
                }
            }

            // 캐시 키 갱신
            (viewModel.notPurchasableItem?.items ?: emptyList()).filterIsInstance<ProductSectionInfo>().forEach { product ->
                val isBundle = product.pritaNixButtonStatus
                // A product with pritaNixButtonStatus set gets a null placeholder unless its uuid
                // is already cached. A listed product without it is removed. Uuids absent from the
                // list are left in the map.
                val mapKey = product.productUuid

                if (isBundle) {
                    if (mapKey !in bundleCache) bundleCache[mapKey] = null
                } else {
                    bundleCache.remove(mapKey)
                }
            }

            // 캐시된 데이터 적용, 없으면 조회
            bundleCache.forEach { (key, cachedData) ->
                if (cachedData != null) {
                    // Cached data is applied directly, and no fetch starts for that key.
                    viewModel.applyAlternativeProducts(cachedData)
                    return@forEach
                }
                // A null entry leads to a fetch only if its uuid is still among the
                // not-purchasable items. The request asks for page 1 with size 5 and hands the
                // result to PritaNixHandler for that item.
                val targetItem = viewModel.notPurchasableItem?.items?.filterIsInstance<ProductSectionInfo>()?.firstOrNull { (it.productUuid == key) }
                    ?: return@forEach
                (discountRepository.getAlternativeProducts as ProductListFetcher).fetchProductList(
                    productUuid = targetItem.productUuid,
                    page = 1,
                    size = 5,
                    callback = { PritaNixHandler(targetItem, viewModel)(it as Result2<*>) }
                )
            }

            // This cache is keyed by the product state's price. It is cleaned below the same way
            // as bundleCache: a discounted entry gets a null placeholder, and a non-discounted one
            // is removed.
            val bundleLoadingJobs = viewModel.bundleDiscountCache

            // 묶음 할인 대상 상품
            val visibleCartItemList = viewModel
                .purchasableArtists()
                .flatMap { it.childItems }
                .filter { it.productItemState?.isSelectable == true }

            // 묶음 할인 캐시 정리
            visibleCartItemList.forEach { item ->
                val bundleDiscount = item.productItemState ?: return@forEach

                if (bundleDiscount.isDiscounted) {
                    if (!bundleLoadingJobs.containsKey(bundleDiscount.price)) {
                        bundleLoadingJobs[bundleDiscount.price] = null
                    }
                } else {
                    bundleLoadingJobs.remove(bundleDiscount.price)
                }
            }

            // 캐시된 묶음 데이터 적용, 없으면 조회
            bundleLoadingJobs.forEach bundle@{ (benefitId, cachedData) ->
                val bundleDiscount = visibleCartItemList.firstOrNull {
                    (it.productItemState?.price == benefitId)
                }?.productItemState

                // Cached data is applied only when its bundleProductIds count matches the current
                // item's, and a match returns to the next entry. For example, a cache with 3 ids
                // against an item with 2 falls through to a new fetch. A key with no visible item
                // starts nothing.
                if (cachedData != null) {
                    if (bundleDiscount?.bundleProductIds?.size == cachedData.bundleInfo.bundleProductIds.size)
                        viewModel.applyBundleDiscount(cachedData).also { return@bundle }
                }

                // The fetch uses the item's price as bundleId and offset 1, and is tied to the
                // viewModel's disposables. The result goes to ResponseCallback with kind 0.
                bundleDiscount?.let {
                    (discountRepository.getBundleProducts as BundleDiscountRepository).fetchBundleDiscount(
                        bundleId = it.price,
                        offset = 1,
                        eventProductIds = it.bundleProductIds,
                        compositeDisposable = viewModel.disposables,
                        callback = { r -> ResponseCallback(it, 0, viewModel)(r) }
                    )
                }
            }

            // 배송사 안내
            currentCartItems.add(viewModel.deliveryNoticeItem)

            val cartListType = viewModel.cartListType
            val stringProvider = viewModel.stringProvider
            val analyticsLogService = viewModel.logService

            // 상태값
            viewModel.apply {
                isCouponEnabled = response.isCouponEnabled.toBooleanOrFalse()
                couponInfo = response.couponInfo
                deliveryInfo = response.deliveryInfo
                isBestApplied = response.isSelectedMaximumCoupon.toBooleanOrFalse()
            }

            // The locals alias uiState fields under other names, for example
            // soldOutTotalProductCount is selectableProductCount and purchaseCompleted is
            // isCartEmpty. Read the right-hand side when tracing a value.
            uiState.let { state ->
                val couponVisible = state.isCouponVisible
                val shouldNotHideOrderButton = state.hasSelectableProduct
                val orderTotalProductCount = state.orderProductCount
                val orderSelectedProductCount = state.selectedProductCount
                val soldOutTotalProductCount = state.selectableProductCount
                val disabledTotalCount = state.minOrderShortCount
                val purchasedProductCount = state.totalProductCount
                val purchaseCompleted = state.isCartEmpty
                val buttonStateLiveData = state.orderDisplayTitle
                val buttonTextLiveData = state.orderDisplayDescription

                couponVisible.set(orderDisplay?.hasCouponMasterButton.toBooleanOrFalse())

                buttonStateLiveData.set(orderDisplay?.couponMasterButtonTitle ?: "")
                buttonTextLiveData.set(orderDisplay?.couponMasterButtonDescription ?: "")

                // Uses the same membership flag as isMembership above. Every flag falls back to
                // false when the response leaves it null.
                viewModel.isDplus = response.userInfo?.isMembershipActive.toBooleanOrFalse()
                viewModel.isGiftEnabled = response.isGiftEnabled.toBooleanOrFalse()
                viewModel.isPointEnabled = response.isPointEnabled.toBooleanOrFalse()
                viewModel.isCouponDownloadable = response.isCouponDownloadable.toBooleanOrFalse()
                viewModel.isInstallmentEnabled = response.isInstallmentEnabled.toBooleanOrFalse()
                viewModel.isEventApplied = response.isEventApplied.toBooleanOrFalse()

                // Vip and status come from the first selected product only and default to false
                // and an empty string.
                analyticsLogService.vip = viewModel.selectedProducts().firstOrNull()?.isVipProduct.toBooleanOrFalse()
                analyticsLogService.cartStatus = viewModel.selectedProducts().firstOrNull()?.strStatus ?: ""

                // Empty means no purchasable artist remains and the list holds no not-purchasable
                // block. The order button is enabled exactly when this is false.
                purchaseCompleted.set(
                    (viewModel.purchasableArtists()
                        .isEmpty() && currentCartItems.none { it is CartNotPurchasableItem })
                )

                // 주문하기 & 선물 보내기 버튼 활성/비활성
                state.isOrderButtonEnabled.set(!purchaseCompleted.get())

                // 구매할 수 있는 상품이 없는 경우 예상 할인 금액 미노출
                if (viewModel.purchasableArtists().isEmpty()) state.isExpectedDiscountVisible.setFalse()

                // Null counts become 0 before they feed the derived values below.
                purchasedProductCount.set(response.totalCartItemCount ?: 0)
                soldOutTotalProductCount.set(response.availableCartItemCount ?: 0)
                orderSelectedProductCount.set(totalProductCount ?: 0)
                // minOrderShortCount is stored through this alias and is subtracted from the order
                // count on the next line.
                disabledTotalCount.set(
                    viewModel.purchasableArtists()
                        .sumOf {
                            // Counts items under the minimum order only for artists with isSoldOut
                            // and hasDiscount true (the same artists the pre-check sheet lists).
                            if (it.isSoldOut && it.hasDiscount) it.childItems.count { item -> item.isChecked } else 0
                        }
                )
                // Short items are excluded; for example, 5 selected with 2 short gives 3.
                orderTotalProductCount.set((totalProductCount ?: 0) - disabledTotalCount.get())

                // 주문 버튼 문구
                state.orderButtonText.set(
                    if (CartListTypes.isListType(cartListType)) {
                        // Only the list type shows a count. Gift and other types use fixed
                        // strings.
                        stringProvider.context
                            .getString(
                                R.string.quantity_purchase,
                                orderTotalProductCount.get()
                            )
                    } else if (CartListTypes.isGiftType(cartListType)) {
                        stringProvider.getString(R.string.idCl_CtResCart_SendGift)
                    } else {
                        stringProvider.getString(R.string.order_from)
                    }
                )

                // The nudge text stays empty when no item is short.
                state.minOrderNudgeText.set(
                    if (disabledTotalCount.get() == 0) ""
                    else stringProvider.context.getString(
                        R.string.cart_nudge_add_min_order,
                        disabledTotalCount.get()
                    )
                )

                // A non-empty cancelCoupons list sends an OpenLink action with
                // cancelCouponMessage, or an empty string when it is null.
                response.cancelCoupons?.let { nudgeItem ->
                    if (nudgeItem.isNotEmpty()) {
                        viewModel.sendAction(
                            CartAction.OpenLink(
                                response.cancelCouponMessage ?: ""
                            )
                        )
                    }
                }

                // 전체선택 체크박스 여부
                shouldNotHideOrderButton.set(soldOutTotalProductCount.get() > 0)
                // Needs at least one selectable item and a selected count equal to it. For
                // example, 4 of 4 gives true, while 0 of 0 gives false.
                state.isAllSelected.set(
                    shouldNotHideOrderButton.get() && (soldOutTotalProductCount.get() == orderSelectedProductCount.get())
                )

                // 선택삭제 텍스트 표시 여부
                state.isDeleteSelectedVisible.set(orderSelectedProductCount.get() > 0)

                // 쿠폰영역 표시 여부
                state.isCouponAreaVisible.set(
                    !purchaseCompleted.get() && CartListTypes.isListType(cartListType)
                )

                // Non-list types leave the let block here, so the selected uuids are not saved and
                // the title is not set. Analytics and the refresh below still run.
                if (!CartListTypes.isListType(cartListType)) return@let

                // 장바구니 체크된 아이템
                (viewModel.cartPreference.preferences as PreferenceEditor).putStringSet(
                    "pref_key_cart_selected_product_uuids",
                    viewModel.selectedProductUuids().toSet()
                )

                // 장바구니 타이틀
                state.title.set(
                    stringProvider.context
                        .getString(
                            R.string.title_cart_product_count,
                            purchasedProductCount.get()
                        )
                )
            }

            // Builds one api_update event from the artists marked isSoldOut, three yes/no flags,
            // the product count, and a JSON array with one object per selected product.
            analyticsLogService.run {
                val cartItems = viewModel.purchasableArtists()
                val isDplus = viewModel.isDplus
                val totalProductTypes = uiState.totalProductCount.get()
                val isSeeCouponYn = uiState.isCouponVisible.isTrue()
                val isMaxDiscount = viewModel.isBestApplied
                val cartLists = viewModel.selectedProducts()
                val pageName = screenName

                val filteredCartItems = cartItems.filter { it.isSoldOut }

                val artistInfo = CartLogService.toArtistPriceJson(ArrayList(filteredCartItems))
                val properties = mapOf(
                    PropertyKey.is_dplus to isDplus.toYesNo(),
                    PropertyKey.is_see_coupon to isSeeCouponYn.toYesNo(),
                    PropertyKey.is_best_applied to isMaxDiscount.toYesNo()
                )

                val params = mapOf(PropertyKey.product_count to totalProductTypes)

                val collectionsParams = mutableMapOf<PropertyKey, Any>(
                    PropertyKey.selected_cart_products to JSONArray().apply {
                        // Inside also the receiver is the JSONArray, so put(it) appends each
                        // object once its fields are set.
                        cartLists.forEach { item ->
                            JSONObject().apply {
                                val benefit = item

                                put("artist_uuid", item.artistUuid)
                                put("product_uuid", item.product?.productUuid)
                                // When the value is null, org.json's put removes the key instead
                                // of storing null. The same applies to product_uuid above.
                                put("bundle_benefit_id", item.bundleInfo?.bundleId)
                                put(
                                    "product_total_count",
                                    benefit.productTotalCount ?: 0
                                )
                                put(
                                    "bundle_discount",
                                    benefit.bundleDiscountAmount
                                )
                                put(
                                    "instant_discount",
                                    benefit.instantDiscountAmount
                                )
                            }.also {
                                put(it)
                            }
                        }
                    }
                )

                logEvent(
                    logLabel = LogLabel.api_update,
                    pageName = pageName,
                    eventName = EventName.BG,
                    items = artistInfo,
                    numberProps = properties,
                    objectProps = params,
                    listProps = collectionsParams
                )
            }

            // The refresh happens before the callback. The !! makes a callback mandatory on this
            // path.
            viewModel.refreshCartList()

            callback!!.invoke()
        } else if (result is Result2.Failure<*>) {
            // Failure reports the error with false and skips both the refresh and the callback. An
            // Empty result only clears loading.
            viewModel.handleError(result.error, false)
        }
    }
}
