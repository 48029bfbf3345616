/*
 * Loads a cancellation preview for an order number and its item UUIDs. It turns the response into
 * posted product and price states plus uiState text, and sends a background Kinesis log. The
 * subscription goes into one CompositeDisposable that onCleared disposes. The two listener lambdas
 * read and write the same uiState fields.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.request.viewmodel

import cancelproducts.OrderCancelProductUi
import cancelrequest.OrderCancelRequestUiState
import cancelrequest.OrderCancelRequestUseCase
import cancelstates.OrderCancelRequestState
import cancelstrings.OrderCancelRequestStringProvider
import com.google.android.gms.internal.ads.b_2
import com.squareup.moshi.Moshi
import dimensions.OrderCancelItemDimension
import extensions.hideLoading
import extensions.showLoading
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.v2.presentation.order.cancel.request.log.OrderCancelRequestLogService
import kr.zalnobex.me.idus.presentation.order.common.model.OrdersBgLogInfo
import org.json.JSONArray
import com.squareup.moshi.Types
import result.ApiResult
import base.BaseViewModel

class OrderCancelRequestViewModel(
    private val useCase: OrderCancelRequestUseCase,
    private val logService: OrderCancelRequestLogService,
    private val stringProvider: OrderCancelRequestStringProvider,
    private val itemDimension: OrderCancelItemDimension,
) : BaseViewModel() {

    private val uiState = OrderCancelRequestUiState()

    /**
     * Blank or whitespace-only text such as "  " hides the loading indicator, and any other text
     * shows it.
     */
    val onTextChanged: (String) -> Unit = { text ->
        with(uiState) {
            if (text.isBlank()) {
                loadingIndicator.hideLoading()
            } else {
                loadingIndicator.showLoading()
            }
        }
    }

    // Submitting is possible only once both a reason and a detail are filled in.
    val onReasonChanged: (String) -> Unit = {
        val selectedReason = uiState.reason.get()
        val text = uiState.detail.get()
        val enabled = !selectedReason.isNullOrEmpty() && !text.isNullOrEmpty()
        uiState.submitEnabled.set(enabled)
    }

    /**
     * fetchRequestPreview in load adds its subscription here, and onCleared disposes all of them
     * together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        logService.observeLogs(this)
    }

    fun load(orderNumber: String, orderItemUuidList: List<String>) {
        // The status stays LOADING until the callback runs; the callback sets SUCCESS on any
        // result, then FAILURE if the result is not ApiResult.Success.
        uiState.loadingStatus.set(NetworkStatus.LOADING)
        useCase.repository.fetchRequestPreview(
            OrderCancelProductListRequest(
                orderNumber,
                orderItemUuidList,
            ),
            disposables,
        ) {
            uiState.loadingStatus.set(NetworkStatus.SUCCESS)
            if (it is ApiResult.Success) {
                val response = it.value
                // Null fields become empty strings and a null list becomes an empty one, so
                // ProductList is posted even when there are no products.
                val productList = response.productList?.map {
                    OrderCancelProductUi(
                        name = it.productName.orEmpty(),
                        imageUrl = it.productImageUrl.orEmpty(),
                        artistName = it.artistName.orEmpty(),
                        badge = it.badge,
                    )
                }.orEmpty()
                postState(OrderCancelRequestState.ProductList(productList))

                // Sections are appended in the order order price, subtraction, estimation, and
                // null ones are skipped; only order price passes false.
                val priceItemList = arrayListOf<Any>()
                response.orderPrice?.let {
                    priceItemList.addAll(b_2.m(it, itemDimension, false))
                }
                response.subtraction?.let {
                    priceItemList.addAll(b_2.m(it, itemDimension, true))
                }
                response.estimation?.let {
                    priceItemList.addAll(b_2.m(it, itemDimension, true))
                }
                postState(OrderCancelRequestState.PriceList(priceItemList))

                // E.g. ["A", "B"] becomes "• A\n• B", and a null list gives an empty string.
                val policyTextList = response.policyTexts.orEmpty()
                uiState.policyText.set(
                    policyTextList.joinToString(separator = "\n") { "• $it" },
                )

                // Uses the mapped list's size, so a null productList formats the count with 0.
                val productCount = stringProvider.context.getString(
                    R.string.order_cancel_product_count,
                    productList.size,
                )
                uiState.productCountText.set(productCount)

                // The orders are only attached to the log when the response lists products.
                val propertyMap = mutableMapOf<PropertyKey, Any>()
                // An empty but non-null list still attaches an empty JSON array.
                response.productList?.let { items ->
                    val adapter = Moshi.Builder().build().adapter<List<OrdersBgLogInfo>>(
                        Types.newParameterizedType(List::class.java, OrdersBgLogInfo::class.java),
                    )
                    // Only the UUID, status and prepare status of each item are logged.
                    val orders = items.map {
                        OrdersBgLogInfo(
                            orderItemUuid = it.orderItemUuid,
                            orderStatus = it.status,
                            orderProgress = it.orderPrepareStatus,
                        )
                    }
                    // Moshi writes the list as JSON text, which JSONArray parses back into an
                    // array for the property map.
                    propertyMap[PropertyKey.orders] = JSONArray(adapter.toJson(orders))
                }

                // Sent on every successful load, with an empty property map when the response has
                // no product list.
                KinesisLogger.log(
                    pageName = PageName.order_cancel_request,
                    eventName = EventName.BG,
                    stringProps = propertyMap,
                )
            } else {
                uiState.loadingStatus.set(NetworkStatus.FAILURE)
            }
        }
    }

    interface Factory
}
