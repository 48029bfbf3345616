/*
 * Drives the order-cancel product selection screen. loadOrderCancelProducts fetches the
 * cancellable products for one order, flattens them into the items row list, preselects the
 * product the screen was opened for and sends the rows to the view. Selection changes arrive as UI
 * events through onBeforeEntityUpdated. They keep the product flags, the per-artist flags, the
 * overall flag and the selected count in bindings consistent. Row lookups re-filter items by type
 * on every call, and the API subscription stays in disposables until onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.viewmodel

import result.ApiResult
import app.ui.artist.ArtistItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import base.BaseViewModel
import headeritem.ArtistHeaderItem
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService
import kr.zalnobex.me.idus.presentation.order.common.model.OrdersBgLogInfo
import logging.LogEvent
import org.json.JSONArray
import productitem.ProductItem
import selectionevent.OrderCancelSelectionEntity.ArtistSelectedEvent
import selectionevent.OrderCancelSelectionEntity.ProductSelectedEvent
import selectionevent.OrderCancelSelectionViewEvent
import usecasegroup.OrderCancelUseCaseGroup
import viewstate.OrderCancelBindings

class OrderCancelSelectionViewModel(
    val useCaseGroup: OrderCancelUseCaseGroup,
    val logService: OrderCancelSelectionLogService

) : BaseViewModel() {

    val bindings = OrderCancelBindings(4)
    /**
     * Holds every row in display order: an optional header, then each artist row followed by its
     * product rows. The shown code only appends to it, and the typed getters read selection state
     * straight from these row objects.
     */
    val items = ArrayList<Any>()
    interface Marker

    /**
     * Handed to each use-case call so that onCleared can dispose any in-flight request.
     */
    val disposables = CompositeDisposable() //  UseCase용

    init {
        // Registers with the log service at construction, before any load or selection event can
        // arrive.
        logService.register(this)
    }

    fun setProductSelected(orderItemUuid: String, selected: Boolean) {

        // Marks the first product whose uuid matches. An unknown uuid changes nothing here, but
        // the recalculations below still run.
        getProductItems().firstOrNull { it.uuid == orderItemUuid }?.selected?.set(selected)

        // 관련된 아티스트의 전체 선택 상태 업데이트
        getArtistGroups()
            .filter { artist -> artist.items.map { it.uuid }.contains(orderItemUuid) }
            .forEach { artist ->
                // 해당 아티스트의 전체 product들이 선택되어있는지 검사해서 allSelected 업데이트
                val isAllSelected = artist.items.all { product -> product.selected.get() }
                // Example: an artist with three products, two of them selected, becomes
                // allSelected once the third is set true. It drops back to false as soon as any
                // one is cleared.
                artist.allSelected.set(isAllSelected)
            }

        // The screen-wide flag and count are recomputed from every product, not only this
        // artist's, because any single toggle can change them.
        updateAllSelectedState()
        updateSelectedCount()
    }

    fun updateAllSelectedState() {
        val itemsToSelect = getProductItems()
        // The isNotEmpty guard matters because all on an empty list is true. Without it, the flag
        // would read as selected before any products load.
        val isAllSelected = itemsToSelect.isNotEmpty() && itemsToSelect.all { it.selected.get() }
        bindings.allSelected.set(isAllSelected)
    }

    fun updateSelectedCount() {
        // Example: three product rows with two selected gives a count of 2.
        val selectedCount = getProductItems().count { it.selected.get() }
        bindings.selectedCount.set(selectedCount)
    }

    /**
     * Applies selection events from the rows before the base class handles them. Any event that is
     * not a LogEvent returns at once.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is ArtistSelectedEvent -> {
                // An artist toggle copies its value onto the artist flag and onto every product
                // under it. The overall flag and count are then refreshed once, not once per
                // product.
                getArtistGroups().filter { it.uuid == entity.uuid }
                    .forEach { artist ->
                        artist.allSelected.set(entity.selected)
                        artist.items.forEach { item -> item.selected.set(entity.selected) }
                    }
                updateAllSelectedState()
                updateSelectedCount()
            }
            is ProductSelectedEvent -> {

                // A single product toggle also recomputes the flag of every artist that contains
                // it.
                setProductSelected(entity.uuid, entity.selected)
            }
            else -> {
            }
        }
    }

    fun loadOrderCancelProducts(orderNumber: String, orderedProductUuid: String) {
        // LOADING is set before the request, and the callback later replaces it with SUCCESS or
        // FAILURE.
        bindings.observe.set(NetworkStatus.LOADING)

        useCaseGroup.api.execute(
            OrderCancelProductListRequest(orderNumber, listOf(orderedProductUuid)),
            disposables
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    bindings.observe.set(NetworkStatus.SUCCESS)

                    val response = result.data
                    val artistGroupList = response.artistGroupList

                    // Rows are appended to whatever items already holds. The banner header comes
                    // first when a URL exists, then each artist group adds its ArtistItem and its
                    // products.
                    items.addAll(buildList<Any> {
                        response.bannerImageUrl?.let { add(ArtistHeaderItem(it)) }
                        // isLast marks the final artist group and isLastProduct marks the final
                        // product within its group. Each ProductItem gets both flags, and a
                        // missing uuid, name or image becomes an empty string.
                        artistGroupList?.forEach { artistGroup ->
                            val isLast = artistGroupList.indexOf(artistGroup) == artistGroupList.lastIndex

                            val productList =
                                (artistGroup.orderList ?: emptyList()).map { product ->
                                    val isLastProduct =
                                        artistGroup.orderList?.indexOf(product) == artistGroup.orderList?.lastIndex
                                    ProductItem(
                                        product.orderItemUuid ?: "",
                                        product.productName ?: "",
                                        product.productImageUrl ?: "",
                                        product.badge,
                                        isLastProduct,
                                        isLast,
                                        this@OrderCancelSelectionViewModel
                                    )
                                }

                            // A group whose artist is null adds neither an artist row nor its
                            // product rows. Otherwise the same productList is handed to the
                            // ArtistItem and also added as rows.
                            artistGroup.artist?.let { artist ->
                                add(
                                    ArtistItem(
                                        artist.artistId ?: "",
                                        artist.artistName ?: "",
                                        productList,
                                        this@OrderCancelSelectionViewModel
                                    )
                                )
                                addAll(productList)
                            }
                        }
                    })
                    // Preselecting runs before the rows are sent, so the artist flags, overall
                    // flag and count are already correct when shown.
                    setProductSelected(orderedProductUuid, selected = true)
                    // A copy is sent, so later appends to items do not change the list the view
                    // received.
                    sendEvent(OrderCancelSelectionViewEvent.ShowItems(items.toList()))
                    response.popup?.let { sendEvent(OrderCancelSelectionViewEvent.ShowPopup(it)) }

                    // orders is null when artistGroupList is null, and the log then carries no
                    // orders property. Each order becomes an OrdersBgLogInfo, which Moshi
                    // serializes to a JSON string that is parsed back into a JSONArray.
                    val orders = artistGroupList?.flatMap {
                        it.orderList ?: emptyList()
                    }?.let { orderItem ->
                        val ordersInfo = orderItem.map { order ->
                            OrdersBgLogInfo(
                                orderUuid = order.orderItemUuid,
                                orderStatus = order.status,
                                orderPrepareStatus = order.orderPrepareStatus
                            )
                        }
                        val moshi = Moshi.Builder().build()
                        val listType =
                            Types.newParameterizedType(
                                List::class.java,
                                OrdersBgLogInfo::class.java
                            )
                        val adapter = moshi.adapter<List<OrdersBgLogInfo>>(listType)
                        val jsonString = adapter.toJson(ordersInfo)
                        JSONArray(jsonString)
                    }

                    KinesisLogger.log(
                        pageName = PageName.order_cancel_select,
                        eventName = EventName.BG,
                        stringProps = buildMap {
                            orders?.let { put(PropertyKey.orders, it) }
                        }
                    )
                }

                else -> {
                    // Any non-success result only sets FAILURE and leaves items and selection
                    // unchanged.
                    bindings.observe.set(
                        NetworkStatus.FAILURE
                    )
                }
            }
        }
    }

    public override fun onCleared() {
        // Cancels the pending use-case subscriptions held in disposables.
        disposables.dispose()
    }

    fun getArtistGroups(): java.util.ArrayList<ArtistItem> {
        // Builds a new filtered list on every call. Changes to that list never reach items, but
        // the ArtistItem objects inside are the same ones.
        return items.filterIsInstance<ArtistItem>() as java.util.ArrayList<ArtistItem>

    }

    fun getProductItems(): java.util.ArrayList<ProductItem> {
        // Product rows from every artist, in display order, filtered afresh on each call like
        // getArtistGroups.
        return items.filterIsInstance<ProductItem>() as java.util.ArrayList<ProductItem>
    }
}
