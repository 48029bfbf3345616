package app.feed.home

import app.home.action.TemplateItem2
import home.mapper.HomeSectionMapper
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import result.ApiResult

/**
 * Builds the keyword recommend unit from its answer and puts it in the unit's slot; a failed
 * request leaves a placeholder there instead.
 */
class KeywordRecommendLoadHandler(
    private val unit: TemplateItem2,
    private val viewModel: HomeFeedViewModel,
    private val isFooter: Boolean
) : (ApiResult<KeywordRecommendResponse>) -> Unit {
    override fun invoke(result: ApiResult<KeywordRecommendResponse>) {
        if (result is ApiResult.Success) {
            val response = result.data
            // The selected keyword and the channel are logged with the unit's impression.
            val keyword = response.keywords.orEmpty().find { it.isSelected == true }?.label
            val channel = if (response.isDefaultRecommend == true) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
            val section = HomeSectionMapper.toKeywordRecommendSection(
                response,
                unit,
                viewModel.itemCalculator,
                viewModel.impressionLogger.promotionLogger!!,
                viewModel.logService.keywordRecommendImpression(keyword, channel, unit.templateId, response.modelType, response.isSurvey),
                isFooter,
                viewModel.stringProvider,
                viewModel
            )
            viewModel.keywordGroup = section
            viewModel.insertItem(section)
            viewModel.addImpressionPairs(unit)
        } else {
            viewModel.addAnniversaryPlaceholder(unit)
        }
    }
}
