package app.feed.home

import app.home.action.TemplateItem
import home.mapper.HomeSectionMapper
import result.ApiResult

import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse

class MireTecHandler(
    val viewModel: HomeFeedViewModel,
    val unit: TemplateItem,
    val isInitial: Boolean
) : (ApiResult<*>) -> Unit {

    override fun invoke(psResult: ApiResult<*>) {
        val handler = viewModel
        val impressionLogger = handler.impressionLogger
        if (psResult is ApiResult.Success) {
            // Stored on the view model, because the fields read below (impression data, selected
            // gender and category) come from this item.
            viewModel.mireTecGroupItem = HomeSectionMapper.toMireTecSection(
                psResult.value as HomeMireTecResponse,
                unit,
                impressionLogger.mireTecLogger,
                viewModel.stringProvider,
                viewModel
            )
            viewModel.insertItem(viewModel.mireTecGroupItem)
            // Called after insertion, so anything reacting to it already finds the item in the
            // feed.
            viewModel.updateCategorySelection()
            // The last argument is true on non-initial loads, matching the other handlers'
            // isScrollable = !isInitial. The section keeps the selected category id in
            // selectedCategory and the model type and survey flag in titleText and subtitleText
            // (see HomeSectionMapper.toMireTecSection).
            impressionLogger.mireTecLogger.setObjects(
                viewModel.mireTecGroupItem.interaction.impressionLogData,
                viewModel.logService.mireTecImpression(
                    viewModel.mireTecGroupItem.selectedCategory,
                    unit.index,
                    viewModel.mireTecGroupItem.titleText,
                    viewModel.mireTecGroupItem.subtitleText
                ),
                !isInitial
            )
            viewModel.addImpressionPairs(unit)
        } else {
            viewModel.addAnniversaryPlaceholder(unit)
        }
    }
}
