/*
 * Lets the user pick which bundles of an order to cancel, grouped by seller, and keeps the
 * select-all flag and the selected-product count in step. requestCancelProducts loads the rows
 * into items, preselects the ordered product and posts ShowItems for the screen. Row taps come
 * back through onBeforeEntityUpdated as seller or bundle selection events. After each change of
 * selection flags the code calls updateSelectAllState and updateSelectedCount, in that order.
 */
package presentation.order.cancel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import bundleevents.BundleEvent
import artist.check.ArtistCheckItemViewModel as OrderCancelModel // the seller (artist) row: id, selected, bundles
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService
import app.artist.bundle.BundleCheckItemViewModel as BundleCheckItem // the bundle row: bundleUuid, selected, products
import cancelevents.OrderCancelEvent
import cancelusecase.OrderCancelProductUseCaseGroup

import com.google.android.gms.internal.ads.mk1

import entity.UiEvent

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import brireto.ContextStringProvider

import app.event3.BaseEventViewModel

class OrderCancelProductViewModel(
    val useCaseGroup: OrderCancelProductUseCaseGroup,
    private val logService: OrderCancelSelectionLogService,
    val stringProvider: ContextStringProvider,
) : BaseEventViewModel() {

    val selectionState = mk1()
    val items = arrayListOf<Any>()
    var orderNumber = ""

    val compositeDisposable = CompositeDisposable()

    init {
        logService.observeLogs(this)
        // Each row the use case builds gets this view model as its eventNotifier, so seller and
        // bundle taps are delivered here.
        useCaseGroup.requestCancelProductUseCase.eventNotifier = this // the rows post their events to this view model
    }

    /**
     * Each read builds a new filtered copy of items, so a list that is held onto does not see
     * later reloads.
     */
    val sellerGroups: ArrayList<OrderCancelModel> get() = ArrayList(items.filterIsInstance<OrderCancelModel>())
    val products: ArrayList<BundleCheckItem> get() = ArrayList(items.filterIsInstance<BundleCheckItem>())

    /**
     * Returns the products of every selected bundle, flattened. For example, two selected bundles
     * with 2 and 1 products give 3 entries.
     */
    fun getSelectedProductIds(): ArrayList<Any?> {
        return ArrayList<Any?>(products
            .filter { it.selected.get() }
            .flatMap { it.products }
            .map { it.product }
        )
    }

    fun requestCancelProducts(orderNumber: String, orderedProductUuid: String) {
        this.orderNumber = orderNumber
        (selectionState.c as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCaseGroup.requestCancelProductUseCase.invoke(
            OrderCancelProductListRequest(orderNumber, listOf(orderedProductUuid)),
            compositeDisposable
        ) { sellerGroups, _ ->
            (selectionState.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            sellerGroups?.let {
                // A failed request, with null groups, keeps the previous rows; a success replaces
                // them completely.
                items.clear()
                items.addAll(it)
                // The bundle whose bundleUuid matches the ordered product uuid starts checked, and
                // its seller row and the totals are updated to match.
                setProductChecked(orderedProductUuid, true)
                // The screen lists the rows (OrderCancelSelectionActivity's ShowItems).
                postEvent(ordercancelevent.OrderCancelEvent.ShowItems(items.toList()))
            }
        }
    }

    fun setAllChecked(checked: Boolean) {
        (selectionState.a as ObservableBoolean).set(checked)
        // Setting every seller and its bundles directly, then setting the select-all flag, means
        // updateSelectAllState is not needed here.
        sellerGroups.filterIsInstance<OrderCancelModel>().forEach { sellerGroup ->
            sellerGroup.selected.set(checked)
            sellerGroup.bundles.forEach { product ->
                product.selected.set(checked)
            }
        }

        updateSelectedCount()
    }

    /**
     * Counts products rather than bundles. For example, a selected bundle with 3 products and an
     * unselected bundle with 2 give 3.
     */
    fun updateSelectedCount() {
        val selectedCount = products
            .filter { it.selected.get() }
            .flatMap { it.products }
            .size
        (selectionState.b as ObservableInt).set(selectedCount)
    }

    fun updateSelectAllState() {
        // Select-all is true only if at least one bundle exists and every bundle is selected; an
        // empty list gives false.
        if (products.isNotEmpty()) {
            products.firstOrNull { !it.selected.get() }?.let {
                (selectionState.a as ObservableBoolean).set(false)
            } ?: run {
                (selectionState.a as ObservableBoolean).set(true)
            }
        } else {
            (selectionState.a as ObservableBoolean).set(false)
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is OrderCancelEvent.CancelSelectionEvent -> {
                val sellerId = entity.id
                val isChecked = entity.selected

                // A seller tap spreads its state to all of that seller's bundles.
                sellerGroups.filterIsInstance<OrderCancelModel>().forEach itemForEach@{ sellerGroup ->
                    if (sellerGroup.id == sellerId) {
                        sellerGroup.selected.set(isChecked)
                        sellerGroup.bundles.forEach { product ->
                            product.selected.set(isChecked)
                        }
                    }
                }

                updateSelectAllState()
                updateSelectedCount()
            }
            is BundleEvent.SelectionToggled -> {
                setProductChecked(entity.id, entity.selected)
            }
        }
    }

    fun setProductChecked(uuid: String, checked: Boolean) {
        // Only the first bundle with this uuid is set. Each seller holding it is then re-derived:
        // it is checked only when all of its bundles are checked, so one unchecked bundle unchecks
        // the seller.
        products.firstOrNull { it.bundleUuid == uuid }?.selected?.set(checked)
        sellerGroups
            .filter { sellerGroup -> sellerGroup.bundles.map { it.bundleUuid }.contains(uuid) }
            .forEach { sellerGroup ->
                val wrappers = sellerGroup.bundles

                if (wrappers.all { it.selected.get() }) {
                    sellerGroup.selected.set(true)
                } else {
                    sellerGroup.selected.set(false)
                }
            }

        updateSelectAllState()
        updateSelectedCount()
    }

    override fun onCleared() {
        // Disposing stops any pending product-list request from writing to the rows after the
        // screen is gone.
        compositeDisposable.dispose()
    }

    interface Factory {
        fun create(logService: OrderCancelSelectionLogService): OrderCancelProductViewModel
    }
}
