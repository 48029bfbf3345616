/*
 * Handles the result of a magazine request for one template. On success, it maps articles to
 * MagazineItem rows, appends a MagazineHeaderItem, and replaces the template's section with a
 * MagazineUiState. Article impressions are logged right away with a fresh template impression
 * event, before the UI state is replaced, rather than through the logger held in ImpressionParams.
 * Any non-success result falls back to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import ab0.ImpressionParams
import ab0.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import org.json.JSONObject
import y90.MagazineUiState
import z90.MagazineHeaderItem
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem

internal class HomeRecommendViewModelGetMagazine1(
    private val template: RecommendTemplate, private val model: HomeRecommendViewModel
) : (ApiResult<HomeMagazineResponse>) -> Unit {
    override // Function1
    public fun invoke(apiResult: ApiResult<HomeMagazineResponse>) {
        if (apiResult is ApiResult.Success) {
            val homeMagazineResponse = (apiResult as ApiResult.Success).data
            // headerCount is read before any row is built and is passed to the header row.
            val headerCount = model.itemCalculator.headerCount
            val magazineImpressionLogger = model.impressionLogger.magazineLogger
            val arrayList = mutableListOf<Any>()
            val articles = homeMagazineResponse.articles
            // Each MagazineItem keeps its index i. A missing id, title, content or image becomes
            // an empty string, and a missing emotionCount becomes 0.
            val list = articles?.mapIndexed { i, magazine ->
                MagazineItem(
                    magazine.id ?: "",
                    magazine.articleType,
                    magazine.title ?: "",
                    magazine.content ?: "",
                    magazine.imageUrl ?: "",
                    magazine.emotionCount ?: 0,
                    i,
                    template.templateId,
                    model
                )
            }
            arrayList.addAll(list ?: emptyList())
            // The header is appended after all articles, so two articles give article 0, article
            // 1, then the header. With null or empty articles, the list holds only the header.
            arrayList.add(MagazineHeaderItem(headerCount, template.templateId, model))
            val str = homeMagazineResponse.title ?: ""
            // Positions are one-based, so index 0 logs position 1. The kinesis event is null and
            // the flag is false here; the impressions are logged directly below instead.
            val impressionParams = ImpressionParams(
                magazineImpressionLogger,
                articles?.mapIndexed { index, magazine ->
                    JSONObject().apply {
                        put(PropertyKey.position.name, index.plus(1))
                        put(PropertyKey.article_id.name, magazine.id)
                        put(PropertyKey.article_type.name, magazine.articleType.logType)
                    }
                } ?: emptyList(),
                null,
                false
            )
            val uiState = MagazineUiState(template, str, arrayList, impressionParams, model)
            // This logs the same JSON list that impressionParams holds, so the logged positions
            // match the MagazineItem indices.
            model.impressionLogger.magazineLogger.logImpressions(
                impressionParams.items,
                HomeRecommendLogService.logTemplateImpression(TemplateType.MAGAZINE, template.templateId)
            )
            model.replaceItem(uiState)
        } else {
            model.replaceWithProduct(template)
        }
    }
}
