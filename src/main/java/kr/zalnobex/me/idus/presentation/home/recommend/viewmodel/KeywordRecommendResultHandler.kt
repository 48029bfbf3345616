/*
 * Turns a keyword recommendation result into the view model's keyword group item. On success it
 * maps the response into a section, logs the keyword impression and publishes the section; any
 * other result shows the section's placeholder instead.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homesection.HomeSectionState
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class KeywordRecommendResultHandler(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState,
    private val isRefresh: Boolean
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            // The cast assumes every success from this fetch carries a KeywordRecommendResponse;
            // any other data throws ClassCastException.
            val keywordRecommendResponse = response.data as KeywordRecommendResponse
            // Only the first keyword flagged selected is logged; a null list or no selected entry
            // gives a null keyword, which is logged with an empty label.
            val keyword = keywordRecommendResponse.keywords?.firstOrNull { it.isSelected == true }
            // A null isDefaultRecommend counts as false, so it picks the keyword recommend
            // channel.
            val channel = if (keywordRecommendResponse.isDefaultRecommend == true) {
                KeywordChannel.home_keywordlive
            } else {
                KeywordChannel.home_keywordrecommend
            }
            // The impression log call runs before mapping, and its result is passed in as an
            // argument; promotionLogger must already be set, because !! throws on null.
            viewModel.keywordGroupItem = HomeRecommendItemMapper.mapKeywordRecommend(
                keywordRecommendResponse,
                section,
                viewModel.itemCalculator,
                viewModel.impressionLogger.promotionLogger!!,
                viewModel.logService.logKeywordImpression(
                    keyword?.label.orEmpty(),
                    channel,
                    section.position,
                    keywordRecommendResponse.modelType,
                    keywordRecommendResponse.isSurvey
                ),
                isRefresh,
                viewModel.stringProvider,
                viewModel
            )
            // Publishing the section into its slot marks the slot loaded (updateItem).
            viewModel.keywordGroupItem?.let(viewModel::updateItem)
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}
