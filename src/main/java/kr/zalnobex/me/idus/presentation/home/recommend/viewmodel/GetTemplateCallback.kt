/*
 * Converts a home template response into the list of section states and hands it to the supplied
 * callback. On success it logs a background event carrying the template and segment ids, then maps
 * each template item to a HomeSectionState. That state records the item's index and how many
 * earlier items share its template type. The callback runs only on success; any other result
 * clears the loading flag and sets the status to FAILURE.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.util.Result2
import home.HomeData
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GetTemplateCallback(
    private val viewModel: HomeRecommendViewModel,
    private val callback: (HomeData) -> Unit,
) : Function1<Result2<*>, Unit> {

    override fun invoke(result: Result2<*>) {
        when (result) {
            is Result2.Success<*> -> {
                val response = result.data as TemplateResponse
                // Missing template or segment ids are logged as empty strings, matching the values
                // put into HomeData below.
                KinesisLogger.log(
                    pageName = PageName.home,
                    eventName = EventName.BG,
                    stringProps = mapOf(
                        PropertyKey.template_id to (response.templateId ?: ""),
                        PropertyKey.segment_id to (response.segmentId ?: ""),
                    ),
                )
                response.let { resp ->
                    // Counts how many templates of the same type came before each item
                    val map = mutableMapOf<TemplateType, Int>()
                    // Worked example: types A, B, A give positions 0, 1, 2 and sameUnitPosition 0,
                    // 0, 1. A null item list still calls the callback, with an empty list.
                    val templateRequest = resp.items?.mapIndexed { index, templateItemType ->
                        if (map[templateItemType.templateType] == null) {
                            map[templateItemType.templateType] = 0
                        } else {
                            map[templateItemType.templateType] = map[templateItemType.templateType]!! + 1
                        }
                        // sectionId falls back to an empty string when the item has no url.
                        HomeSectionState(
                            position = index,
                            templateType = templateItemType.templateType,
                            sectionId = templateItemType.url ?: "",
                            sameUnitPosition = map[templateItemType.templateType] ?: 0,
                        )
                    } ?: emptyList()
                    callback(
                        HomeData(
                            resp.templateId ?: "",
                            resp.segmentId ?: "",
                            templateRequest,
                        )
                    )
                }
            }

            else -> {
                // Loading is switched off before the FAILURE status is set, and the callback is
                // not invoked on this path.
                viewModel.statusHolder.isLoading.set(false)
                viewModel.statusHolder.status.set(NetworkStatus.FAILURE)
            }
        }
    }
}
