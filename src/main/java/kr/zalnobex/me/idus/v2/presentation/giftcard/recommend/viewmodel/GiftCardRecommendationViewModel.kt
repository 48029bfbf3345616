/*
 * Holds the state of a gift card recommendation screen: a two-slot product selection, a view state
 * and the list of rows shown. Construction clears both slots, then fills them from the products
 * passed in, and starts log observation. loadRecommendation fetches recommended products into
 * items, marking those already in a slot as selected, and appends an info banner row. Toggle
 * events from product rows and deselection events from the slots arrive through
 * onBeforeEntityUpdated and keep each row's selected flag in step with the slots.
 * compositeDisposable is cleared on every reload and disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel

import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import app.model.DecoratedTextUtils as DecoratedStringUtil
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import app.productselection.ProductSelectionState
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService
import ok.EntityAction
import ok.LogEvent
import app.productselection.ProductSelectionModel
import r60.ProductSelectionEvent
import v70.GiftCardInfoItem
import vl.BaseViewModel
import recommendmodel.GiftCardProductItem
import recommendevent.GiftCardProductEvent
import x70.GiftCardRecommendationAction
import z70.GiftCardUseCaseGroup
import z70.GiftCardViewState

class GiftCardRecommendationViewModel(
    val giftCardId: String,
    val giftCardImageUrl: String,
    firstSelectedProduct: ProductSelectionModel?,
    secondSelectedProduct: ProductSelectionModel?,
    val logService: GiftCardRecommendationLogService,
    val useCaseGroup: GiftCardUseCaseGroup,
) : BaseViewModel() {

    /**
     * Both slots are emptied before the constructor products are applied in order, first then
     * second, so a null argument leaves nothing in the slots.
     */
    val productSelection = ProductSelectionState().apply {
        primarySelector.item.set(null)
        secondarySelector.item.set(null)
        firstSelectedProduct?.let { selectProduct(it) }
        secondSelectedProduct?.let { selectProduct(it) }
    }

    val viewState = GiftCardViewState()
    val compositeDisposable = CompositeDisposable()
    val items = ArrayList<Any>()

    init {
        logService.observeLogs(this)
    }

    /**
     * Every entity is offered to handleDeselection; only LogEvents are also offered to
     * handleSelectionToggle, and the toggle check runs first.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity is LogEvent) handleSelectionToggle(entity)
        handleDeselection(entity)
    }

    fun handleSelectionToggle(event: LogEvent) {
        if (event is GiftCardProductEvent.ProductToggleEvent) {
            val item = event.item
            // A selected row is unchecked and removed from whichever slot holds its uuid; both
            // slots are checked, so a uuid held by both is removed from each.
            if (item.selected.get()) {
                item.selected.set(false)
                productSelection.primarySelector.takeIf { it.item.get()?.productUuid == item.uuid }?.let { it.onRemove(it) }
                productSelection.secondarySelector.takeIf { it.item.get()?.productUuid == item.uuid }?.let { it.onRemove(it) }
            } else {
                // both slots are already taken
                if (productSelection.primarySelector.item.get() != null &&
                    productSelection.secondarySelector.item.get() != null
                ) {
                    // With both slots full the row stays unselected, updateSubmitState is skipped
                    // and only ProductDeselectAction is sent.
                    sendAction(GiftCardRecommendationAction.ProductDeselectAction)
                    return
                }
                item.selected.set(true)
                productSelection.selectProduct(ProductSelectionModel(item.uuid, item.thumbImageUrl))
            }
            updateSubmitState()
        }
    }

    fun handleDeselection(event: EntityAction) {
        if (event is ProductSelectionEvent.ProductDeselectedEvent) {
            // A uuid that matches no row, for example before any load, changes no flag, but
            // updateSubmitState still runs.
            findProductItem(event.uuid)?.selected?.set(false)
            updateSubmitState()
        }
    }

    fun updateSubmitState() {
        viewState.isSubmitEnabled.set(true)
    }

    /**
     * Scans items in order, skipping the info banner and other non-product rows, and returns the
     * first row with a matching uuid or null.
     */
    fun findProductItem(uuid: String): GiftCardProductItem? =
        items.filterIsInstance<GiftCardProductItem>().find { it.uuid == uuid }

    fun loadRecommendation() {
        // Old rows and any pending request are dropped first so a reload does not mix its results
        // with earlier ones.
        items.clear()
        compositeDisposable.clear()
        viewState.status.set(NetworkStatus.LOADING)
        viewState.isLoading.set(true)

        useCaseGroup.recommendationUseCase.execute(giftCardId, compositeDisposable) {
            when (it) {
                is ApiResult.Success -> {
                    viewState.status.set(NetworkStatus.SUCCESS)
                    val data = it.data as GiftCardRecommendationResponse

                    viewState.guideMessage.set(data.title?.let(DecoratedStringUtil::toCharSequence))
                    viewState.subGuideMessage.set(data.subTitle?.let(DecoratedStringUtil::toCharSequence))

                    // Positions are zero-based. A null saleRate counts as 0, so isDiscounted is
                    // false; a saleRate of 15 gives isDiscounted true. A null list adds no product
                    // rows.
                    data.list?.mapIndexedTo(items) { index, i ->
                        val discountRate = i.saleRate ?: 0

                        // Rows whose uuid is already in either slot start selected, so products
                        // passed to the constructor appear checked after loading.
                        val selected = i.uuid == productSelection.primarySelector.item.get()?.productUuid ||
                            i.uuid == productSelection.secondarySelector.item.get()?.productUuid

                        GiftCardProductItem(
                            position = index,
                            uuid = i.uuid,
                            name = i.name,
                            thumbImageUrl = i.thumbImageUrl ?: "",
                            isDiscounted = discountRate > 0,
                            discountRate = discountRate,
                            discountPrice = i.priceSale ?: 0f,
                            productLogDetail = i.logProperty,
                            selected = selected,
                            viewModel = this
                        )
                    }

                    // The banner row is always appended after the product rows.
                    items.add(GiftCardInfoItem(content = DecoratedStringUtil.toCharSequence(data.bannerDescription)))
                    sendAction(GiftCardRecommendationAction.ProductLoadedAction(items))
                    // The product count is logged, not items.size: four products give five rows
                    // but log 4.
                    logService.logProductCount(data.list?.size ?: 0)
                }

                else -> {
                    viewState.status.set(NetworkStatus.FAILURE)
                }
            }
            // Runs after both branches, so loading ends on success and on failure alike.
            viewState.isLoading.set(false)
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Takes every constructor argument except useCaseGroup.
     */
    interface Factory {
        fun create(
            giftCardId: String,
            giftCardImageUrl: String,
            firstSelectedProduct: ProductSelectionModel?,
            secondSelectedProduct: ProductSelectionModel?,
            logService: GiftCardRecommendationLogService
        ): GiftCardRecommendationViewModel
    }
}
