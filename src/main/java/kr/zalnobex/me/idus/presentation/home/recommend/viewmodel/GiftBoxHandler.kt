package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import org.json.JSONObject
import resource.Resource
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * Maps the gift box response onto the view model, then logs impressions for the section it
 * produces.
 */
internal class GiftBoxHandler(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isFirstLoad: Boolean
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        if (resource !is Resource.Success) {
            viewModel.handleFailure(sectionState)
            return
        }

        val data = resource.data as HomeGiftBoxResponse
        viewModel.giftBox = HomeRecommendItemMapper.mapGiftBox(
            source = data,
            state = sectionState,
            itemCalculator = viewModel.itemCalculator,
            productLoggers = viewModel.impressionLogger.giftBoxLogger,
            viewModel = viewModel
        )
        // setSection and prepareGiftBox run after giftBox is assigned, because currentSection() is
        // read from the view model state.
        viewModel.setSection(viewModel.currentSection())
        viewModel.prepareGiftBox()

        // Impressions are skipped as a re-log only on first load. The flag passed is the inverse
        // of isFirstLoad.
        viewModel.impressionLogger.giftBoxLogger.logImpressions(
            viewModel.currentSection().items.items as List<JSONObject>,
            viewModel.logService.createImpressionLog(
                sectionState.position,
                viewModel.currentSection().impressionLog,
                viewModel.currentSection().filter
            ),
            !isFirstLoad
        )

        viewModel.finishLoad(sectionState)
    }
}
