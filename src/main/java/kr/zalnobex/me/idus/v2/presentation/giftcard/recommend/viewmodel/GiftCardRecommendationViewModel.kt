package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel

import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import kr.zalnobex.me.idus.v2.presentation.giftcard.common.component.productselection.ProductSelectionController
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService
import ok.EntityAction
import ok.LogEvent
import p60.SelectedProduct
import r60.ProductSelectionEvent
import v70.GiftCardInfoItem
import base.BaseViewModel
import w70.GiftCardProductItem
import x70.GiftCardProductEvent
import x70.GiftCardRecommendationAction
import z70.GiftCardUseCaseGroup
import z70.GiftCardViewState

/**
 * Holds the recommended-product list for one gift card and keeps each item's selected flag in step
 * with the two selection slots.
 */
class GiftCardRecommendationViewModel(
    val giftCardId: String,
    giftCardImageUrl: String,
    firstSelectedProduct: SelectedProduct?,
    secondSelectedProduct: SelectedProduct?,
    val logService: GiftCardRecommendationLogService,
    val useCaseGroup: GiftCardUseCaseGroup,
) : BaseViewModel() {

    /**
     * Both slots are cleared before the products passed in are added, so only those products end
     * up selected at start.
     */
    val productSelection = ProductSelectionController(this, 1).apply {
        selectedGiftCard.set(giftCardImageUrl)
        firstSlot.product.set(null)
        secondSlot.product.set(null)
        firstSelectedProduct?.let { addSelectedProduct(it) }
        secondSelectedProduct?.let { addSelectedProduct(it) }
    }

    val viewState = GiftCardViewState()
    val compositeDisposable = CompositeDisposable()
    val items = ArrayList<Any>()

    init {
        logService.observeLogs(this)
    }

    override fun handleSelectionToggle(event: LogEvent) {
        if (event is GiftCardProductEvent.ProductToggleEvent) {
            val item = event.item
            // Deselecting clears whichever slot holds this uuid, so the slot order does not
            // matter.
            if (item.selected.get()) {
                item.selected.set(false)
                productSelection.firstSlot.clearIfSelected(item.uuid)
                productSelection.secondSlot.clearIfSelected(item.uuid)
            } else {
                // both slots are already taken
                if (productSelection.firstSlot.product.get() != null &&
                    productSelection.secondSlot.product.get() != null
                ) {
                    // With both slots full, the item is not marked selected and the view is told
                    // instead, so no third product is ever taken.
                    sendAction(GiftCardRecommendationAction.ProductDeselectAction)
                    return
                }
                item.selected.set(true)
                productSelection.addSelectedProduct(SelectedProduct(item.uuid, item.name))
            }
            // The submit button is always enabled here, whether or not anything is selected.
            updateSubmitState()
        }
    }

    override fun handleDeselection(event: EntityAction) {
        if (event is ProductSelectionEvent.ProductDeselectedEvent) {
            // The item may not be in the current list, for example before loading or after a
            // reload, so a missing match is ignored.
            findProductItem(event.uuid)?.selected?.set(false)
            updateSubmitState()
        }
    }

    fun updateSubmitState() {
        viewState.isSubmitEnabled.set(true)
    }

    fun findProductItem(uuid: String): GiftCardProductItem? =
        items.filterIsInstance<GiftCardProductItem>().find { it.uuid == uuid }

    fun loadRecommendation() {
        // The list and any running request are reset first, so a reload never appends to old items
        // or gets a late result from an earlier call.
        items.clear()
        compositeDisposable.clear()
        viewState.status.set(NetworkStatus.LOADING)
        viewState.isLoading.set(true)

        useCaseGroup.recommendationUseCase.execute(giftCardId, compositeDisposable) {
            when (it) {
                is ApiResult.Success -> {
                    viewState.status.set(NetworkStatus.SUCCESS)
                    val data = it.data as GiftCardRecommendationResponse

                    viewState.guideMessage.set(data.guideMessageContents?.let(DecoratedStringUtil::toCharSequence))
                    viewState.subGuideMessage.set(data.subGuideMessageContents?.let(DecoratedStringUtil::toCharSequence))

                    // Items are marked selected from the slots, so choices survive a reload. A
                    // null product list adds no items, but the banner is still added.
                    data.products?.mapIndexedTo(items) { index, i ->
                        val discountRate = i.saleRate ?: 0

                        val selected = i.uuid == productSelection.firstSlot.product.get()?.uuid ||
                            i.uuid == productSelection.secondSlot.product.get()?.uuid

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

                    // The info banner always goes last, after the products, so product positions
                    // start at 0.
                    items.add(GiftCardInfoItem(content = DecoratedStringUtil.toCharSequence(data.bannerMessageContents)))
                    sendAction(GiftCardRecommendationAction.ProductLoadedAction(items))
                    // A missing product list is logged as a count of 0.
                    logService.logProductCount(data.products?.size ?: 0)
                }

                else -> {
                    viewState.status.set(NetworkStatus.FAILURE)
                }
            }
            // Loading ends on both success and failure.
            viewState.isLoading.set(false)
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    interface ViewModelEvent
}
