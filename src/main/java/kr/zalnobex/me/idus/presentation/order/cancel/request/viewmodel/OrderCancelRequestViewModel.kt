/*
 * Backs the cancel-request screen. load fetches a cancel preview through the productList use case
 * and posts product rows and price rows as events. It also binds the product names and count into
 * viewState and sends a background Kinesis log of the selected items. The two text lambdas drive
 * the submit flag and the visibility of the detail view. Subscriptions live in one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.request.viewmodel

import base.BaseViewModel
import cancellog.LogService
import cancelproduct.CancelProductItem
import cancelrequest.OrderCancelRequestViewState
import cancelrequest.OrderCancelUseCases
import provider.StringProvider
import com.squareup.moshi.Moshi
import extension.hide
import extension.show
import io.reactivex.disposables.CompositeDisposable
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductItem
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.order.common.model.OrdersBgLogInfo
import org.json.JSONArray
import price.ItemDimension
import price.PriceItem
import price.PriceItemMapper
import requestevent.OrderCancelRequestEvent
import resource.Resource

class OrderCancelRequestViewModel(
    private val useCase: OrderCancelUseCases,
    private val logService: LogService,
    private val stringProvider: StringProvider,
    private val itemDimension: ItemDimension
) : BaseViewModel() {

    // region view state
    val viewState = OrderCancelRequestViewState()
    // endregion

    private val disposables = CompositeDisposable()

    /**
     * Disposing here also drops any load request still running, because load passes these
     * disposables into execute.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    // region onTextChanged
    val reasonChanged: (String) -> Unit = {
        viewState.canSubmit.set(!viewState.reason.text.isNullOrEmpty()
                && !viewState.detail.text.isNullOrEmpty())
    }

    /**
     * A blank value shows the detail view and anything else hides it, so "  " shows it and "a"
     * hides it.
     */
    val textChanged: (String) -> Unit = {
        if (it.isBlank()) {
            viewState.detailView.show()
        } else {
            viewState.detailView.hide()
        }
    }
    // endregion

    init {
        logService.register(this)
    }

    // region api
    fun load(orderNumber: String, orderItemUuidList: List<String>) {
        // LOADING is set before the request, and the callback later replaces it with SUCCESS or
        // FAILURE.
        viewState.loadStatus.set(NetworkStatus.LOADING)
        useCase.productList.execute(OrderCancelProductListRequest(orderNumber, orderItemUuidList), disposables) {
            // SUCCESS is set before the result type is checked, so an error response goes through
            // SUCCESS and is then overwritten with FAILURE.
            viewState.loadStatus.set(NetworkStatus.SUCCESS)
            if (it is Resource.Success) {
                it.data.apply {
                    // A null product list posts an empty list, and null image, name or option
                    // fields become empty strings.
                    post(OrderCancelRequestEvent.ProductsLoaded(products?.map { item ->
                        CancelProductItem(
                            item.imageUrl ?: "",
                            item.productName ?: "",
                            item.optionText ?: "",
                            item.quantity
                        )
                    } ?: emptyList()))
                    // Mapping OrderCancelPreviewResponse to PriceItem List
                    val priceItems = mutableListOf<PriceItem>()
                    // Price rows are added in a fixed order: order price with false, then cancel
                    // and refund prices with true. Missing sections are skipped, so the posted
                    // list may be empty.
                    orderPrice?.let { priceItems.addAll(PriceItemMapper.map(it, itemDimension, false)) }
                    cancelPrice?.let { priceItems.addAll(PriceItemMapper.map(it, itemDimension, true)) }
                    refundPrice?.let { priceItems.addAll(PriceItemMapper.map(it, itemDimension, true)) }
                    post(OrderCancelRequestEvent.PriceItemsLoaded(priceItems))
                    // Binding product names and count
                    viewState.productNames.set(descriptions?.joinToString(separator = "\n") { "• $it" } ?: "")
                    // The count argument is the number of products, or 0 when products is null.
                    viewState.countText.set(stringProvider.context.getString(2132018761, products?.size ?: 0))

                    // BG log
                    KinesisLogger.log(
                        pageName = PageName.order_cancel_request,
                        eventName = EventName.BG,
                        stringProps = linkedMapOf<PropertyKey, Any>().apply {
                            // The orders property is added only when products is non-null.
                            // Otherwise the log is sent with an empty property map.
                            products?.let { orders ->
                                val builder = Moshi.Builder()
                                val jsonListAdapter = builder
                                    .build()
                                    .adapter<List<OrdersBgLogInfo>>(
                                        Types.newParameterizedType(List::class.java, OrdersBgLogInfo::class.java)
                                    )
                            val list = mutableListOf<OrdersBgLogInfo>()
                                orders.forEach { item: OrderCancelProductItem ->
                        list.add(OrdersBgLogInfo(item.orderItemUuid, item.productUuid, item.artistUuid))
                    }
                        // The Moshi JSON string is parsed back into a JSONArray, so the logger
                        // receives an array with one object per product, holding its order item,
                        // product and artist uuids.
                        val jsonItems = jsonListAdapter.toJson(list)
                            val jsonArray = JSONArray(jsonItems)
                                put(PropertyKey.orders, jsonArray)
                            }
                        }
                    )
                }
            } else {
                // Any non-Success result marks loading as failed, and no events are posted.
                viewState.loadStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
    // endregion
}
