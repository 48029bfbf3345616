/*
 * Handles the result of loading the undiscovered-recommendation section. On success it reuses or
 * creates the impression logger kept for this request and maps the response into a section through
 * HomeRecommendItemMapper. It then registers the logger through an event, logs the section items'
 * impressions, updates the item and finally reports the section as loaded. Otherwise it reports a
 * section error.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import Hc.ImpressionItemUtil
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kv.HomeRecommendEvent
import kv.HomeSectionState
import resource.Resource
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetUndiscoveredRecommend1(
    private val viewModel: HomeRecommendViewModel,
    private val request: HomeSectionState,
    private val initialLoad: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?): Unit {
        val res = result as Resource<*>
        val request = request
        val viewModel = viewModel
        when (res) {
            is Resource.Success<*> -> {
                val response = res.data as HomeUndiscoveredResponse
                val currency: String = response.payMethodCode?.currencyCode ?: ""
                // getOrPut keys the logger map by request, so the logger and its event are built
                // only the first time and keep that first currency. The cast requires
                // logService.owner to be a LifecycleOwner.
                val impLogger = viewModel.impressionLogger.undiscoveredLoggers.getOrPut(request) {
                    ImpressionLogger(
                        lifecycle = (viewModel.logService.owner as LifecycleOwner).lifecycle,
                        logEvent = viewModel.logService.undiscoveredImpressionEvent(
                            sectionPosition = 0,
                            sumUuid = request.sumUuid,
                            currencyCode = currency
                        )
                    )
                }
                val map = HomeRecommendItemMapper.toUndiscoveredSection(
                    response = response,
                    sectionRequest = request,
                    imageLogger = impLogger,
                    viewModel = viewModel
                )
                viewModel.sendEvent(
                    HomeRecommendEvent.RegisterImpressionLogger(impLogger)
                )
                val impressionItems = ImpressionItemUtil.toJsonList(map.items)
                // A fresh event with the same arguments is built for this logging call. hasSession
                // is false on the initial load and true afterwards.
                viewModel.logService.undiscoveredImpressionEvent(
                    sectionPosition = 0,
                    sumUuid = request.sumUuid,
                    currencyCode = currency
                ).run {
                    impLogger.logImpressions(
                        items = impressionItems,
                        logEvent = this,
                        hasSession = !initialLoad
                    )
                }
                viewModel.updateItem(
                    item = map
                )
                // onSectionLoaded is called only after updateItem has received the section.
                viewModel.onSectionLoaded(
                    request = request
                )
            }
            else -> viewModel.handleSectionError(
                request = request
            )
        }
    }
}
