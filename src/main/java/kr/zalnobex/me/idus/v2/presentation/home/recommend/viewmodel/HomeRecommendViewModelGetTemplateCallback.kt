/*
 * Turns the result of the home template request into a RecommendTemplateData and passes it to the
 * supplied callback. The untyped result is cast to ApiResult. On success it logs the template and
 * segment ids, then numbers each unit twice: by its overall position and by its position among
 * units of the same type. On any other result it clears the loading flag, marks the network status
 * as failed, and does not call the callback.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import result.ApiResult
import recommend.RecommendTemplate
import recommend.RecommendTemplateData

internal class HomeRecommendViewModelGetTemplateCallback(
    private val viewModel: HomeRecommendViewModel,
    private val callback: (RecommendTemplateData) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ApiResult<*>
        if (result is ApiResult.Success<*>) {
            val data = result.data as TemplateResponse
            viewModel.logService.logTemplateResponse(data.templateId.orEmpty(), data.segmentId.orEmpty())
            var unitIndex = 0
            val tracker = mutableMapOf<TemplateType, Int>()
            val section = RecommendTemplateData(
                templateId = data.templateId.orEmpty(),
                segmentId = data.segmentId.orEmpty(),
                templates = data.units.orEmpty().map {
                    // 같은 타입 템플릿의 순번 (0부터)
                    tracker[it.templateType] = tracker[it.templateType]?.inc() ?: 0
                    // Example: units typed A, B, A get index 0, 1, 2 and unitIndex 0, 0, 1. The
                    // tracker starts a type at 0 and increments it on each repeat.
                    RecommendTemplate(
                        index = unitIndex++,
                        unitIndex = tracker[it.templateType] ?: 0,
                        type = it.templateType,
                        url = it.url.orEmpty(),
                    )
                },
            )
            // The callback only runs on success, so on failure the caller sees only the loading
            // state change.
            callback(section)
        } else {
            viewModel.apply {
                loadingState.isLoading.set(false)
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
}
