/*
 * Drives a screen where the user picks which ordered products of one order to cancel. loadData
 * fetches the cancellable products and flattens them into one display list: an optional header,
 * then each artist row followed by that artist's bundle rows. It then preselects the bundle
 * holding the requested product and emits the list. Check state lives in each row's checked field,
 * while SelectionState holds the select-all flag and selected count, recomputed after every toggle
 * from any path. clickCancel sends the selected option ids for validation and either confirms or
 * builds a threshold dialog while flagging artists in error.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.selection.viewmodel

import base.BaseViewModel
import cancellog.OrderCancelLogService
import action.Action
import cancelselection.OrderCancelEntity
import cancelselection.OrderCancelSelectionEvent
import selectionmodel.BundleDiscountUiState
import selectionmodel.OrderCancelSelectionStringProvider
import selectionmodel.OrderCancelUseCaseGroup
import selectionmodel.SelectionState
import optionitem.OrderItemSelection
import headeritem.SectionHeaderItem
import badge.BadgeItem
import artistitem.ArtistSelectionItem
import productitem.ProductSelectionItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.disposables.CompositeDisposable
import resource.Resource

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelArtistGroup
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.TextUtils2
import kr.zalnobex.me.idus.presentation.order.common.model.OrderCancelConditionBgLogInfo
import kr.zalnobex.me.idus.presentation.order.common.model.OrdersBgLogInfo

import org.json.JSONArray

class OrderCancelSelectionViewModel(
    val useCaseGroup: OrderCancelUseCaseGroup,
    val logService: OrderCancelLogService,
    val stringProvider: OrderCancelSelectionStringProvider
) : BaseViewModel() {

    /**
     * Screen-level observable state: load status, the totalPrice text, the select-all flag and the
     * selected count.
     */
    val state = SelectionState()
    /**
     * Rows of mixed types in display order; the artist and product lookups filter this list by
     * type, so their results follow insertion order.
     */
    val items = arrayListOf<Any>()

    /**
     * Set by loadData and reused by clickCancel, so it stays empty if clickCancel runs before any
     * load.
     */
    var orderNumber = ""

    /**
     * Holds the subscriptions of both use cases so onCleared can dispose them together.
     */
    val disposables = CompositeDisposable()

    init {
        logService.register(this)
    }

    fun loadData(orderNumber: String, orderedProductUuid: String) {
        this.orderNumber = orderNumber
        state.status.set(NetworkStatus.LOADING)
        val request = OrderCancelProductListRequest(
            orderNumber,
            products = listOf(orderedProductUuid)
        )
        // Only a Success result builds rows; any other Resource marks FAILURE and leaves items and
        // selection as they were.
        useCaseGroup.getProductList.execute(request, disposables) {
            when (it) {
                is Resource.Success -> {
                    state.status.set(NetworkStatus.SUCCESS)
                    val products = it.data

                    items.addAll(
                        mutableListOf<Any>().apply {
                            // The header is the first row only when headerMessage is non-null.
                            products.headerMessage?.let { title -> add(SectionHeaderItem(title)) }

                            // Bundle rows are mapped for every group but added only inside the
                            // artist block below, so a group with a null artist contributes no
                            // rows at all.
                            products.artistGroups?.forEach { productGroup ->
                                val pgItems = productGroup.bundleItems?.map { productGroupItem ->

                                    val bundleInfo = productGroupItem.bundleInfo
                                    val bundleOrderItem = productGroupItem.orderItems

                                    // A bundle is identified by its id, otherwise by its first ordered product
                                    val productId = bundleInfo?.bundleId?.toString()
                                        ?: bundleOrderItem?.firstOrNull()?.orderedProductUuid.orEmpty()

                                    // Badges are null when bundleInfo, its message or its badge
                                    // list is missing; empty bgColor or border strings become
                                    // null.
                                    val badges = bundleInfo?.message?.badges?.map {
                                        BadgeItem(
                                            color = it.type,
                                            text = it.text ?: "",
                                            type = it.displayType,
                                            bgColor = it.bgColor?.takeIf { value -> value.isNotEmpty() },
                                            border = it.border?.takeIf { value -> value.isNotEmpty() },
                                            borderColor = it.borderColor,
                                            textColor = it.textColor,
                                        )
                                    }

                                    val name = TextUtils2.toCharSequence(bundleInfo?.message?.descriptions)

                                    // Each ordered product in the bundle becomes one option, and
                                    // its id is what getSelectedProducts later sends for
                                    // cancellation.
                                    val options = bundleOrderItem?.map {
                                        OrderItemSelection(
                                            id = it.orderedProductUuid ?: "",
                                            thumbnailUrl = it.thumbnailUrl ?: "",
                                            optionLabel = it.optionLabel ?: "",
                                            reasonCodes = it.price,
                                            reasonName = it.quantity,
                                            reason = it.badge,
                                            selectionViewModel = this@OrderCancelSelectionViewModel
                                        )
                                    }.orEmpty()

                                    // Selection is tracked per bundle row, keyed by productId, not
                                    // per option.
                                    ProductSelectionItem(
                                        id = productId,
                                        badges = badges,
                                        name = name,
                                        options = options,
                                        selectionViewModel = this@OrderCancelSelectionViewModel
                                    )
                                }.orEmpty()

                                // The same ProductSelectionItem instances go into the artist's
                                // products and into items, so a check made through either path is
                                // seen by both.
                                productGroup.artist?.let {
                                    add(
                                        ArtistSelectionItem(
                                            id = it.id ?: "",
                                            artistUuid = it.artistUuid ?: "",
                                            name = it.name ?: "",
                                            products = pgItems,
                                            price = it.thresholdPrice ?: 0.0,
                                            selectionViewModel = this@OrderCancelSelectionViewModel
                                        )
                                    )
                                    addAll(pgItems)
                                }
                            }
                        }
                    )

                    // Joins the names of artists whose price is above zero; for example, artist A
                    // at 0.0 and artist B at 5000.0 yield just "B".
                    state.totalPrice.set(getArtistItems()
                            .filter { it.price > 0.0 }
                            .joinToString(separator = ", ") { item -> item.name })

                    // Checks the bundle whose options include orderedProductUuid. With no match
                    // the id is empty, and only a bundle whose own id is empty would be checked.
                    // The counts are recomputed either way.
                    selectItem(getProductItems().firstOrNull { it.options.any { it.id == orderedProductUuid } }?.id ?: "", true)

                    // Emits a copy, so later changes to items do not alter the emitted list.
                    emit(OrderCancelSelectionEvent.ItemsLoaded(items.toList()))

                    products.message?.let {
                        emit(OrderCancelSelectionEvent.ShowMessage(it))
                    }

                    // The background log is sent after the UI events, from the same response.
                    logBg(products.artistGroups)
                }
                else -> state.status.set(NetworkStatus.FAILURE)
            }
        }
    }

    /////////////////////
    /// Item selection
    /////////////////////

    fun selectItem(productId: String, value: Boolean) {
        // Product check/uncheck
        getProductItems().firstOrNull { it.id == productId }?.checked?.set(value)

        // Artist check/uncheck
        getArtistItems().filter { item -> item.products.any { it.id == productId } }.forEach { item ->
            item.checked.set(item.products.all { it.checked.get() })
        }

        // Before this, an artist row became checked only if all of its bundles are checked, so
        // unchecking one bundle also unchecks its artist. The aggregates are recomputed last so
        // they see the new flags.
        updateSelectAllState()
        updateSelectedCount()
    }

    /**
     * Returns the option ids of checked bundles; for example, bundle X with options a and b
     * (checked) and bundle Y with option c (unchecked) give [a, b], so selectedCount counts option
     * ids, not bundles.
     */
    fun getSelectedProducts(): ArrayList<String> =
        getProductItems().filter { it.checked.get() }.flatMapTo(ArrayList()) { it.options }.mapTo(ArrayList()) { it.id }

    /**
     * Builds a new list on each call, in the order of items.
     */
    fun getArtistItems(): ArrayList<ArtistSelectionItem> =
        items.filterIsInstanceTo(ArrayList())

    fun getProductItems(): ArrayList<ProductSelectionItem> =
        items.filterIsInstanceTo(ArrayList())

    fun updateSelectAllState() {
        val productItems = getProductItems()
        // The isNotEmpty guard keeps the flag false with no rows, since all() on an empty list is
        // true.
        state.allSelected.set(productItems.isNotEmpty() && productItems.all { it.checked.get() })
    }

    fun updateSelectedCount() {
        state.selectedCount.set(getSelectedProducts().size)
    }

    /////////////////////
    /// Action buttons
    /////////////////////

    fun clickCancel() {
        // Status stays LOADING until the validation callback sets SUCCESS or FAILURE.
        state.status.set(NetworkStatus.LOADING)
        val requestBody = OrderCancelProductListRequest(
            orderNumber = orderNumber,
            products = getSelectedProducts()
        )
        useCaseGroup.validate.execute(requestBody, disposables) {
            // A non-Success result only sets FAILURE; no event is emitted.
            if (it is Resource.Success) {
                state.status.set(NetworkStatus.SUCCESS)

                val data = it.data

                when (data.status) {
                    OrderCancelValidationStatus.SUCCESS -> {
                        // On SUCCESS, all artist error flags are cleared and CancelConfirmed
                        // carries the ids of every bundle row.
                        getArtistItems().forEach { item -> item.hasError.set(false) }
                        emit(OrderCancelSelectionEvent.CancelConfirmed(getProductItems().map { it.id }))
                    }
                    else -> {
                        // Artists listed in thresholdSetArtists are flagged and all others
                        // cleared; when that list is null, the existing flags are left as they
                        // were.
                        data.thresholdSetArtists?.let {
                            // Despite the name, this holds artistUuid values, matched against each
                            // row's artistUuid.
                            val names = it.map { it.artistUuid }
                            getArtistItems().forEach { item ->
                                item.hasError.set(item.artistUuid in names)
                            }
                        }

                        // The main text depends only on whether bundleOrderItems is non-empty,
                        // with null treated as empty.
                        val desc = if ((data.bundleOrderItems ?: listOf()).isNotEmpty()) stringProvider.getString(
                            2132018767
                        ) else stringProvider.getString(
                            2132018773
                        )

                        // Each bullet string is null when its source list is null, and is passed
                        // to BundleDiscountUiState as such.
                        val thresholdSelectArtistStr = data.thresholdSetArtists?.let {
                            stringProvider.getArtistNameWithBullet(it.map { it.artistName.orEmpty() })
                        }

                        val thresholdBundleOrderItemStr = data.bundleOrderItems?.let {
                            stringProvider.getNameWithBullet(it.map { it.name.orEmpty() })
                        }

                        val thresholdData =
                            BundleDiscountUiState(
                                mainDesc = desc,
                                thresholdSelectArtistNamesDesc = thresholdSelectArtistStr,
                                thresholdBundleOrderItemNamesDesc = thresholdBundleOrderItemStr
                            )

                        emit(OrderCancelSelectionEvent.ShowThresholdDialog(thresholdData))
                    }
                }

            } else {
                state.status.set(NetworkStatus.FAILURE)
            }
        }
    }

    /**
     * Cascades the value to every artist and to each bundle under it, which covers every bundle
     * row, since bundles are only added beneath an artist. allSelected is set directly rather than
     * through updateSelectAllState.
     */
    fun setAllSelected(value: Boolean) {
        state.allSelected.set(value)
        getArtistItems().forEach { item ->
            item.checked.set(value)
            item.products.forEach { it.checked.set(value) }
        }
        updateSelectedCount()
    }

    /**
     * Row events: an artist check cascades to all of its bundles, while a product check goes
     * through selectItem so the artist flag follows its bundles.
     */
    override fun onBeforeEntityUpdated(event: Action) {
        when (event) {
            is OrderCancelEntity.ArtistChecked -> {
                // Matches by id, so rows sharing an id are all updated.
                getArtistItems().filter { it.id == event.artistId }.forEach { item ->
                    item.checked.set(event.checked)
                    item.products.forEach { it.checked.set(event.checked) }
                }
                // Recomputed after the cascade so the select-all flag and count reflect it.
                updateSelectAllState()
                updateSelectedCount()
            }
            is OrderCancelEntity.ProductChecked -> {
                selectItem(event.productId, event.checked)
            }
        }
    }

    override fun onCleared() {
        // Disposing the shared container stops any request still in flight.
        disposables.dispose()
    }

    private fun logBg(artistGroups: List<OrderCancelArtistGroup>?) {
        // Lists every ordered product across all groups and bundles with its ordered-product,
        // product and artist uuids, serialized by Moshi and wrapped as a JSONArray.
        val ordersLog = artistGroups?.let { groups ->
            val orderItems = groups.flatMap { it.bundleItems.orEmpty() }.flatMap { it.orderItems.orEmpty() }
            val adapter = Moshi.Builder().build().adapter<List<OrdersBgLogInfo>>(
                Types.newParameterizedType(List::class.java, OrdersBgLogInfo::class.java)
            )
            JSONArray(adapter.toJson(orderItems.map {
                OrdersBgLogInfo(it.orderedProductUuid, it.productUuid, it.artistUuid)
            }))
        }

        val cancelConditionLog = artistGroups?.let { groups ->
            val artists = groups.map { it.artist }
            val adapter = Moshi.Builder().build().adapter<List<OrderCancelConditionBgLogInfo>>(
                Types.newParameterizedType(List::class.java, OrderCancelConditionBgLogInfo::class.java)
            )
            JSONArray(adapter.toJson(artists.map {
                OrderCancelConditionBgLogInfo(it?.artistUuid, it?.thresholdPrice ?: 0.0)
            }))
        }

        // When artistGroups is null both entries are omitted, and the log is still sent with no
        // properties.
        val properties = linkedMapOf<PropertyKey, Any>()
        ordersLog?.let { properties[PropertyKey.orders] = it }
        cancelConditionLog?.let { properties[PropertyKey.cancel_condition] = it }

        KinesisLogger.sendLog(
            pageName = PageName.order_cancel_select,
            eventName = EventName.BG,
            stringProps = properties
        )
    }
}
