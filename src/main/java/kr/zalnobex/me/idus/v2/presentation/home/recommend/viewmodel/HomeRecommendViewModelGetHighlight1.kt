/*
 * Handles the result of a highlight request for one template. On success, it maps each response
 * entry to a HighlightItem, builds a matching list of impression JSON objects, and replaces the
 * template's section with a HighlightUiState. The displayed title joins the title's prefix and
 * suffix text with a space between them. A background event for the highlight section is logged
 * only after the UI state is replaced, and any non-success result falls back to
 * replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import a0.TextJoiner
import ab0.ImpressionParams
import ab0.RecommendTemplate
import result.ApiResult
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import org.json.JSONObject
import u90.HighlightItem
import u90.HighlightUiState

internal class HomeRecommendViewModelGetHighlight1(
    private val template: RecommendTemplate, private val model: HomeRecommendViewModel, private val isRefresh: Boolean
) : (ApiResult<HomeHighlightResponse>) -> Unit {
    override // Function1
    public fun invoke(apiResult: ApiResult<HomeHighlightResponse>) {
        when (apiResult) {
            is ApiResult.Success -> {
                val impressionKinesisEvent = HomeRecommendLogService.logTemplateImpression(TemplateType.HIGHLIGHT, template.templateId)
                // A null type yields a null value; otherwise valueOf looks the type string up
                // among the HighlightType constants. A missing label or image defaults to an empty
                // string, while a missing badge stays null. Null items give an empty list.
                val items = (apiResult.data.items?.map { highlightResponse ->
                    HighlightItem(
                        value = highlightResponse.type?.let { HighlightType.valueOf(it) },
                        title = highlightResponse.label ?: "",
                        imageUrl = highlightResponse.thumbnail?.imageUrl ?: "",
                        badge = highlightResponse.thumbnail?.badge?.label,
                        templateId = template.templateId,
                        model = model
                    )
                } ?: emptyList())
                val title = apiResult.data.title
                val mergedTitle = TextJoiner.join(title?.prefixText, " ", title?.suffixText)
                // This is built from the same raw items, so each JSON object lines up with the
                // HighlightItem at the same index. Unlike the discount and magazine impressions,
                // it carries no position key.
                val impressionItems = apiResult.data.items?.map { highlightResponse ->
                    JSONObject().apply {
                        put(PropertyKey.type.name, highlightResponse.type)
                        put(PropertyKey.badge.name, highlightResponse.thumbnail?.badge?.label)
                    }
                } ?: emptyList()
                // The impression flag in ImpressionParams is the negation of isRefresh, so a
                // refresh passes false.
                model.replaceItem(
                    HighlightUiState(
                        template,
                        mergedTitle,
                        items,
                        ImpressionParams(model.impressionLogger.highlightLogger, impressionItems, impressionKinesisEvent, !isRefresh)
                    )
                )
                KinesisLogger.logEvent(pageName = PageName.home, section = Section.highlight, eventName = EventName.BG)
            }
            else -> model.replaceWithProduct(template)
        }
    }
}
