/*
 * Fills the gift box section from a load result. On failure the section shows a placeholder. On
 * success HomeRecommendItemMapper builds the gift box group item, and the view model stores it,
 * redraws it and picks the focused gift keyword from it. The coupon impression logger is then fed
 * that item's impression data together with a GIFT_BOX template event.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.api.model.main.TemplateType
import resource.Resource
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GiftBoxHandler(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isFirstLoad: Boolean
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        if (resource !is Resource.Success) {
            viewModel.showPlaceholder(sectionState)
            return
        }

        val data = resource.data as HomeGiftBoxResponse
        // couponLogger must already be set on the impression logger when a success arrives, since
        // the !! here and below throws NullPointerException otherwise.
        viewModel.giftBoxGroupItem = HomeRecommendItemMapper.mapGiftBox(
            response = data,
            state = sectionState,
            itemCalculator = viewModel.itemCalculator,
            listImpressionLogger = viewModel.impressionLogger.couponLogger!!,
            eventNotifier = viewModel
        )
        // updateItem and selectFocusedGiftKeyword run after giftBoxGroupItem is assigned, because they
        // read it from the view model state.
        viewModel.updateItem(viewModel.giftBoxGroupItem)
        viewModel.selectFocusedGiftKeyword()

        // The negated isFirstLoad flag is passed last, alongside the item's impression data and
        // the GIFT_BOX template event for this position.
        viewModel.impressionLogger.couponLogger!!.setObjects(
            viewModel.giftBoxGroupItem.impressionData.impressionLogData,
            viewModel.logService.logTemplateImpression(TemplateType.GIFT_BOX, sectionState.position),
            !isFirstLoad
        )
    }
}
