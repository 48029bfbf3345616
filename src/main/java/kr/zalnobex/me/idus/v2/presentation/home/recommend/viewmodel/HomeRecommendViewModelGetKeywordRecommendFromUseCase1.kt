/*
 * Handles the result of a keyword recommendation request. On success, it builds a keyword group
 * through KeywordItemFactory, stores it on the view model, shows it with replaceItem and then
 * calls addProductPairs for the template. The keyword impression event is built from the selected
 * keyword's label, a channel chosen from isDefaultRecommend, the template id, and the response's
 * modelType and isSurvey as text. Any non-success result falls back to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import ab0.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.KeywordItemFactory
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import util.isTrue

internal class HomeRecommendViewModelGetKeywordRecommendFromUseCase1(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel,
    private val isRefresh: Boolean
) : (ApiResult<KeywordRecommendResponse>) -> Unit {
    override // Function1
    public fun invoke(apiResult: ApiResult<KeywordRecommendResponse>) {
        when (apiResult) {
            is ApiResult.Success -> {
                val keywordRecommendResponse = apiResult.data
                // Takes the first keyword whose isSelected is exactly true. With null keywords or
                // none selected, the logged label becomes an empty string.
                val selectedKeyword = keywordRecommendResponse.keywords?.firstOrNull { it.isSelected == true }
                // A true isDefaultRecommend picks home_keywordlive; false or null picks
                // home_keywordrecommend.
                val channel =
                    if (keywordRecommendResponse.isDefaultRecommend.isTrue()) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
                // keywordGroup must be assigned before replaceItem, because replaceItem is handed
                // the stored group rather than a local value.
                model.keywordGroup = KeywordItemFactory.create(
                    keywordRecommendResponse,
                    template,
                    model.itemCalculator,
                    model.impressionLogger.keywordLogger,
                    HomeRecommendLogService.logKeywordImpression(
                        selectedKeyword?.label ?: "", channel, template.templateId, keywordRecommendResponse.modelType.toString(), keywordRecommendResponse.isSurvey.toString()
                    ),
                    isRefresh,
                    model.stringProvider,
                    model
                )
                model.replaceItem(model.keywordGroup)
                model.addProductPairs(template)
            }
            else -> {
                model.replaceWithProduct(template)
            }
        }
    }
}
