/*
 * Handles the result of a keyword recommendation request for one home recommendation template. On
 * success it picks the selected keyword label and a log channel, builds a group with
 * createKeywordGroup, and copies that group's fields into the view model's existing keywordGroup
 * before calling addProductPairs. On failure it calls replaceWithProduct instead. The loading flag
 * is cleared first in both cases.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import util.isTrue
import homerecommend.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.createKeywordGroup
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

class KeywordRecommendUpdateCallback(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel
) : (ApiResult<KeywordRecommendResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult<KeywordRecommendResponse>) {
        viewModel.keywordGroup?.loading?.set(false)
        if (apiResult is ApiResult.Success) {
            // Takes the label of the first keyword whose isSelected is true. A null list, no match
            // or a null label gives an empty string, which is what the impression log receives.
            val selectedKeyword = apiResult.data.keywords?.firstOrNull { it.isSelected == true }?.label ?: ""
            // When isDefaultRecommend.isTrue() holds, the log channel is home_keywordlive;
            // otherwise it is home_keywordrecommend.
            val entry = if (apiResult.data.isDefaultRecommend.isTrue())
                KeywordChannel.home_keywordlive
            else
                KeywordChannel.home_keywordrecommend

            val group = createKeywordGroup(
                apiResult.data,
                template,
                viewModel.itemCalculator,
                viewModel.impressionLogger.keywordImpressionLogger,
                viewModel.logService.logKeywordImpression(
                    selectedKeyword, entry, template.position, apiResult.data.modelType.toString(), apiResult.data.isSurvey.toString()
                ),
                false,
                viewModel.stringProvider,
                viewModel
            )

            // Updates the existing group in place instead of replacing it. If keywordGroup is
            // null, the update is skipped, but addProductPairs still runs.
            viewModel.keywordGroup?.apply {
                // Read from the built group's keyword states, not from the response's isSelected
                // flags used above.
                query = group.keywords.firstOrNull { it.state.selected }?.label ?: ""
                title = group.title
                section = group.section
                items = group.items
                selectedKeywords = group.selectedKeywords
                // Clearing before addAll keeps listItems an exact copy of items, and refresh runs
                // only after that.
                listItems.clear()
                listItems.addAll(items)
                refresh()
            }

            addProductPairs(template, viewModel)
        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}
