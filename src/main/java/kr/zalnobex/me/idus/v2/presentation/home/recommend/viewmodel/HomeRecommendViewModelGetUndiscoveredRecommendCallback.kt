/*
 * Handles the response for the undiscovered recommendation template. On success it builds a
 * section item with RecommendItemMapper, announces the impression logger, refreshes the logged
 * items, replaces the template slot and then calls addProductPairs for the template. The
 * ListImpressionLogger is created once per template and cached in undiscoveredLoggers, so later
 * responses for the same template reuse it. On failure the slot goes to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemMapper
import result.ApiResult
import recommend.RecommendAction
import recommend.RecommendTemplate

internal class HomeRecommendViewModelGetUndiscoveredRecommendCallback(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val isRefresh: Boolean,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ApiResult<*>
        if (result is ApiResult.Success) {
            val data = result.data as HomeUndiscoveredResponse
            // When the response has no recent product, its id becomes an empty string in both log
            // events.
            val recentProduct = data.recentProduct?.uuid.orEmpty()

            // The lookup is keyed by the template object. A new logger starts with page index 0
            // and requires lifecycleOwner to be a LifecycleOwner, or the cast throws.
            val logger = viewModel.impressionLogger.undiscoveredLoggers[template] ?: run {
                val logService = viewModel.logService
                logService.run {
                    val lifecycle = (lifecycleOwner as LifecycleOwner).lifecycle
                    ListImpressionLogger(
                        listImpressionLifecycleOwner = lifecycle,
                        logEvent = logUndiscoveredImpression(
                            pageIndex = 0,
                            recentProductId = recentProduct,
                            templateIndex = template.index,
                        ),
                    ).also {
                        viewModel.impressionLogger.undiscoveredLoggers[template] = it
                    }
                }
            }
            val item = RecommendItemMapper.createUndiscovered(
                data = data,
                template = template,
                logger = logger,
                viewModel = viewModel,
            ).also {
                // The attach action is emitted on every success, including when a cached logger is
                // reused.
                viewModel.emitAction(RecommendAction.ImpressionLoggerAttached(logger))
            }

            viewModel.logService.run {
                val impressionItems = item.items.toList()
                val logEvent = logUndiscoveredImpression(0, recentProduct, template.index)
                // needIncrement is false for a refresh and true otherwise, so the refresh flag
                // decides how the logger counts this update.
                logger.updateImpressionItems(
                    items = impressionItems,
                    logEvent = logEvent,
                    needIncrement = isRefresh.not(),
                )
            }

            // The slot is replaced before addProductPairs is called for the same template.
            viewModel.replaceItem(item)

            viewModel.addProductPairs(template)
        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}
