/*
 * Drives the order list screen by paging through orders with a cursor, filtered by the filter
 * value and search keyword. Each response becomes order groups of product rows, appended to one
 * shared items list that is pushed to the view with updateState. A first-page load without a
 * keyword also fetches frequently purchased products and puts them as a section at the head of
 * that list. loadData, refresh and canLoadMore share nextCursor and items, and refresh empties
 * both so the next loadData runs as a first page. Favorite toggles arrive as events, are sent to
 * the server and, on success, are rebroadcast on the EventBus.
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.viewmodel

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import base.BaseViewModel
import bus.EventBus
import event.Event
import extension.orFalse
import favorite.FavoriteChangedEvent
import group.OrderGroup
import image.ImageUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.v2.presentation.order.common.model.StateBadgeStyle
import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType
import kr.zalnobex.me.idus.v2.presentation.order.list.product.view.OrderListStringProvider
import model.OrderListUseCases
import model.PaginationState
import result.ApiResult
import org.json.JSONObject
import product.ProductItem
import row.OrderProductRow
import section.ProductSection
import session.UserSession
import state.OrderListEffect
import state.OrderListState
import state.ProductFavoriteEvent
import ui.OrderListUiState
import util.DiscountPriceUtils
import util.LoadingIndicator

/**
 * Acts as the event handler for every ProductItem, OrderGroup and OrderProductRow it builds, since
 * each receives this instance.
 */
@SuppressLint("CheckResult")
class OrderListViewModel(
    private val useCase: OrderListUseCases,
    val stringProvider: OrderListStringProvider,
    private val logService: OrderListLogService
) : BaseViewModel() {

	/**
	 * Holds the observable flags the view binds to: network status, content, loading, load-more
	 * and the two empty states.
	 */
	val uiState = OrderListUiState()

    /**
     * Every request from this class is added here, so clearing it cancels order, frequently
     * purchased and favorite calls alike.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cursor for the next page from paging.after. An empty value means no further page, or that no
     * page has loaded yet.
     */
    private var nextCursor = ""
	/**
	 * Mixed list of the ProductSection and OrderGroup entries, hence Any. The same instance is
	 * passed on every updateState call.
	 */
	private val items = arrayListOf<Any>()
	val keyword = ObservableField("")
	val filterValue = ObservableField("")
    val paginationState = PaginationState()
    /**
     * Starts as an empty section. It is replaced once frequently purchased products arrive, and
     * the contains check in loadData compares against the current instance.
     */
    private var productSection: ProductSection = ProductSection(emptyList(), logService.impressionLogger)

	init {
        // Registers this view model with the log service as soon as it is built.
        logService.observeLogs(this)
    }

    override fun onBeforeEntityUpdated(entity: Event) {
        if (entity is ProductFavoriteEvent) {
            val item = entity.item
            val targetUuid = item.uuid
            // This is the state before the toggle. It is passed to the request, and its negation
            // is posted after success.
            val isFavorite = item.isFavorite.get()
            val userUuid = UserSession.instance.userInfo?.userUuid
            // No user id, or the reserved shared id, skips the favorite request
            val isGuest = try {
                // A null or empty user id counts as a guest, and so does any exception thrown
                // while checking.
                if (!userUuid.isNullOrEmpty()) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            if (!isGuest) {
                // Runs only for signed-in users. On success it broadcasts the new favorite state
                // so other screens can update the same product.
                useCase.favoriteUseCase.execute(disposables, targetUuid, {
                    if (it is ApiResult.Success) {
                        EventBus.subject.onNext(FavoriteChangedEvent(!isFavorite, false, targetUuid))
                    }
                }, isFavorite)
            }
        }
    }

	fun loadData() {
		// Cancels any request still in flight, so a late response from an earlier call cannot
		// append to items.
		disposables.clear()

        // With no items or no cursor this is a first page: it shows the full loading status and
        // hides the content. Otherwise only the load-more indicator is shown.
        if (canLoadMore().not()) {
            uiState.networkStatus.set(NetworkStatus.LOADING)
            LoadingIndicator.hide(uiState.contentVisible)
        } else {
            LoadingIndicator.show(uiState.loadMoreVisible)
        }

        // An empty cursor is sent as null through takeIfValid, so the first page requests no
        // cursor.
        useCase.orderUseCase.execute(
			nextCursor.takeIfValid(),
			filterValue.get().orEmpty(),
			keyword.get().orEmpty(),
			disposables
		) { orderResult ->
			uiState.networkStatus.set(NetworkStatus.SUCCESS)
			LoadingIndicator.hide(uiState.loadingVisible)
            LoadingIndicator.hide(uiState.loadMoreVisible)

			when (orderResult) {
				is ApiResult.Success -> {
					// Evaluated before nextCursor and items change, so it reflects the state from
					// before this response. A keyword search never adds the section.
					val isInitialLoad = canLoadMore().not() && keyword.get().isNullOrEmpty()

					if (isInitialLoad) {
						// This callback arrives after the orders below are appended, so the
						// section is inserted at index 0 to sit above them.
						useCase.frequentlyPurchasedUseCase.execute(disposables) { result ->
							if (result is ApiResult.Success) {
                                // Keeps the section from being added twice when a later load again
                                // counts as initial.
                                if (!items.contains(productSection)) {
                                    val products = result.data
                                    // A null sale rate counts as 0 and is not discounted; a rate
                                    // of 15 gives isDiscounted true.
                                    val productItemList =
                                        products?.mapIndexed { index, product ->
                                            ProductItem(
                                                index = index,
                                                uuid = product.uuid.orEmpty(),
                                                name = product.name.orEmpty(),
                                                imageUrl = product.thumbImageUrl.orEmpty(),
                                                isDiscounted = (product.saleRate ?: 0) > 0,
                                                saleRate = product.saleRate ?: 0,
                                                priceSale = product.priceSale ?: 0.0,
                                                purchasedCountDesc =
                                                stringProvider.context.getString(
                                                    R.string.purchased_count,
                                                    product.purchasedCount ?: 0
                                                ),
                                                purchasedCount = product.purchasedCount ?: 0,
                                                logProperty = product.logProperty,
                                                isFavorite = product.isFavorite.orFalse(),
                                                eventHandler = this@OrderListViewModel
                                            )
                                        }.orEmpty()

                                    productSection = ProductSection(productItemList, logService.impressionLogger)
                                    // Positions are 1-based, so the product at index 0 is logged
                                    // as position 1.
                                    logService.impressionLogger.logImpressions(products!!.mapIndexed { index, product ->
                                        JSONObject().apply {
                                            put(PropertyKey.position.name, index + 1)
                                            put(PropertyKey.product_uuid.name, product.uuid)
                                            put(PropertyKey.product_log_detail.name, product.logProperty)
                                        }
                                    })
                                    items.add(0, productSection)
                                    updateState(OrderListState.Items(items))
                                }
                            }
                        }
                    }

                    // The background log is sent when no further page was expected before this
                    // response.
                    if (!canLoadMore()) {
                        logService.logBackground()
                    }

                    val response = orderResult.data
					// A missing paging.after leaves the cursor empty, which ends paging because
					// canLoadMore then returns false.
					nextCursor = response.paging?.after.orEmpty()

                    // Within one page, virtual account groups come before order groups.
                    val orders = arrayListOf<OrderGroup>()
                    response.virtualAccounts?.map { account ->
                        val type = OrderType.VIRTUAL_ACCOUNT
                        // Virtual account rows carry no order item id, no state text and no badge,
                        // and use an empty date for the title.
                        orders.add(
                            OrderGroup(
                                type,
                                account.orderUuid.orEmpty(),
                                stringProvider.getTitle(type, ""),
                                stringProvider.getDescription(type, ""),
                                account.products?.mapIndexed { index, product ->
                                    OrderProductRow(
                                        type,
                                        account.orderUuid.orEmpty(),
                                        "",
                                        product.productName.orEmpty(),
                                        product.optionText.orEmpty(),
                                        ImageUrlBuilder.build(product.imageUrl, ImageResolution.LOW).orEmpty(),
                                        "",
                                        null,
                                        index == 0,
                                        this@OrderListViewModel
                                    )
                                }.orEmpty(),
                                this@OrderListViewModel
                            )
                        )
                    }
                    // Each order becomes one group, with its title built from the formatted order
                    // date and its description from the order's description.
                    response.orders?.map { order ->
                        val type = OrderType.ORDER
                        val orderUuid = order.orderUuid.orEmpty()
                        // A missing date becomes 0 milliseconds, so a date is still printed rather
                        // than an empty title.
                        val orderDate = Date(order.orderDate?.toLong() ?: 0L)
                        val dateText = try {
                            // Yields eight digits, year, month and day, in the device's default
                            // time zone.
                            SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(orderDate)
                        } catch (e: Exception) {
                            null
                        }.orEmpty()
                        orders.add(
                            OrderGroup(
                                type,
                                orderUuid,
                                stringProvider.getTitle(type, dateText),
                                stringProvider.getDescription(type, order.description.orEmpty()),
                                order.orderItems?.mapIndexed { index, orderItem ->
                                    val isShipping = orderItem.isShipping
                                    // Badge colour follows the position of the state in OrderStateType
                                    val badgeStyle = when ((orderItem.orderState ?: OrderStateType.NONE).ordinal) {
                                        // Matching is by ordinal, so reordering the OrderStateType
                                        // constants changes which states get which colour.
                                        3, 6, 9, 11 -> StateBadgeStyle.RED
                                        // For ordinal 1 the shipping flag picks green; without it
                                        // the badge stays gray.
                                        1 -> if (isShipping) StateBadgeStyle.GREEN else StateBadgeStyle.GRAY
                                        else -> StateBadgeStyle.GRAY
                                    }
                                    val productInfo = orderItem.productInfo
                                    val rowOrderUuid = orderItem.orderUuid.orEmpty()
                                    val orderItemUuid = orderItem.orderItemUuid.orEmpty()
                                    val productName = productInfo?.productName.orEmpty()
                                    val optionText = orderItem.optionText.orEmpty()
                                    val imageUrl = ImageUrlBuilder.build(
                                        productInfo?.images?.thumbnail?.url,
                                        ImageResolution.LOW
                                    ).orEmpty()
                                    // This when is used as a value over an enum, so adding a
                                    // constant to OrderStateType stops this from compiling until
                                    // it is handled here.
                                    val stateText = when (orderItem.orderState ?: OrderStateType.NONE) {
                                        OrderStateType.ORDER_COMPLETED -> stringProvider.getString(
                                            if (isShipping) R.string.order_state_1_b else R.string.order_state_1_a
                                        )
                                        OrderStateType.DELIVERY_COMPLETED -> stringProvider.getString(R.string.order_state_2)
                                        OrderStateType.REFUND_REQUEST -> stringProvider.getString(R.string.order_state_3)
                                        OrderStateType.REFUND_COMPLETED -> stringProvider.getString(R.string.order_state_4)
                                        OrderStateType.REFUND_DENIED -> stringProvider.getString(R.string.order_state_5)
                                        OrderStateType.EXCHANGE_REQUEST -> stringProvider.getString(R.string.order_state_6)
                                        OrderStateType.EXCHANGE_COMPLETED -> stringProvider.getString(R.string.order_state_7)
                                        OrderStateType.EXCHANGE_DENIED -> stringProvider.getString(R.string.order_state_8)
                                        OrderStateType.CANCEL_REQUEST -> stringProvider.getString(R.string.order_state_9)
                                        OrderStateType.CANCEL_COMPLETED -> stringProvider.getString(R.string.order_state_10)
                                        OrderStateType.CANCEL_DENIED -> stringProvider.getString(R.string.order_state_11)
                                        OrderStateType.NONE -> ""
                                    }
                                    // Only the first row of each group gets the true flag from
                                    // index == 0.
                                    OrderProductRow(
                                        type,
                                        rowOrderUuid,
                                        orderItemUuid,
                                        productName,
                                        optionText,
                                        imageUrl,
                                        stateText,
                                        badgeStyle,
                                        index == 0,
                                        this@OrderListViewModel
                                    )
                                }.orEmpty(),
                                this@OrderListViewModel
                            )
                        )
                    }
					// Appends this page after the rows already loaded, so items grows across pages
					// until refresh clears it.
					items.addAll(orders)

					updateState(OrderListState.Items(items))
				}
				is ApiResult.Loading -> {
					if (!canLoadMore()) {
						logService.logBackground()
					}
					// A Loading result empties the list and pushes the empty state to the view.
					items.clear()
					updateState(OrderListState.Items(items))
				}
				else -> uiState.networkStatus.set(NetworkStatus.FAILURE)
			}

			// Runs for every result, including failure, so a failed first page leaves the content
			// hidden.
			uiState.contentVisible.set(items.isNotEmpty())

            with(keyword.get()) {
                // Without a keyword only searchEmptyVisible is updated, and with one only
                // emptyVisible is, so each flag keeps its previous value in the other case.
                if (isNullOrEmpty()) {
                    uiState.searchEmptyVisible.set(items.isEmpty())
                } else {
                    uiState.emptyVisible.set(items.isEmpty())
                    if (uiState.emptyVisible.get()) {
                        // Only runs when a keyword search returned nothing. The filter value is
                        // read as a page number for the pagination controls.
                        val filterYear = DiscountPriceUtils.parseFilterValue(filterValue.get())
                        // Offer the neighbouring pages, except past the last page or the first of the five
                        paginationState.apply {
                            // Both controls are reset first, so each branch enables only the ones
                            // it needs.
                            isNextEnabled.set(false)
                            isPreviousEnabled.set(false)
                            when (filterYear) {
                                // With lastPage 10, a value of 10 sets selectedIndex to 9 and
                                // enables previous only.
                                lastPage -> {
                                    selectedIndex.set(filterYear - 1)
                                    isPreviousEnabled.set(true)
                                }
                                // With lastPage 10, a value of 6 sets nextPage to 7 and enables
                                // next only.
                                lastPage - 4 -> {
                                    nextPage.set(filterYear + 1)
                                    isNextEnabled.set(true)
                                }
                                else -> {
                                    // With lastPage 10, a value of 8 sets selectedIndex to 7 and
                                    // nextPage to 9 and enables both.
                                    selectedIndex.set(filterYear - 1)
                                    isPreviousEnabled.set(true)
                                    nextPage.set(filterYear + 1)
                                    isNextEnabled.set(true)
                                }
                            }
                        }
                    }
                }
            }
		}
	}

    fun refresh() {
        // Stores the current search word and year on the log service before the new load starts.
        logService.searchWord = keyword.get().orEmpty()
        logService.orderYear = filterValue.get().orEmpty()
        sendAction(OrderListEffect.ScrollToTop)
        // Clearing the cursor and items before loadData makes canLoadMore false, so the reload
        // takes the first-page path and may add the section again.
        nextCursor = ""
        items.clear()
        // Reset is sent before loadData so the view drops its old rows before new ones arrive.
        updateState(OrderListState.Reset)
        loadData()
    }

    override fun onCleared() {
        // Cancels all pending requests when the view model is discarded.
        disposables.clear()
    }

	/**
	 * True only when at least one entry is loaded and the server returned a cursor for another
	 * page.
	 */
	fun canLoadMore(): Boolean = items.isNotEmpty() && nextCursor.isNotEmpty()

    /**
     * Maps an empty string to null and leaves any other value unchanged.
     */
    private fun String.takeIfValid(): String? = takeIf { it.isNotEmpty() }

    interface Listener

}
