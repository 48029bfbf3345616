/*
 * Handles the result of loading the undiscovered recommendation section. On success it reuses or
 * creates an impression logger for the section and maps products into items that carry a column
 * and row in a six-wide grid. It groups these items into rows, announces the logger, feeds it the
 * rows, then publishes the section and reports it loaded; on failure it shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import androidx.lifecycle.LifecycleOwner
import homesection.HomeSectionEvent
import homesection.HomeSectionState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import app.input2.ListUtils
import result.ApiResult
import undiscovered.UndiscoveredRecommendSection
import undiscovered.UndiscoveredItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetAdUndiscoveredRecommendLambda(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isRefresh: Boolean
) : Lambda<Unit>(1), Function1<ApiResult<Any?>, Unit> {

    override fun invoke(it: ApiResult<Any?>) {
        if (it is ApiResult.Success) {
            val response = it.value as HomeUndiscoveredResponse
            // One logger is kept per section state and created only on the first success, so later
            // refreshes reuse it; creating it requires the log service's lifecycle owner to be a
            // LifecycleOwner, or the cast throws.
            val logger = viewModel.state.undiscoveredLoggers.getOrPut(sectionState) {
                ImpressionLogger(
                    (viewModel.logService.lifecycleOwner as LifecycleOwner).lifecycle,
                    viewModel.logService.undiscoveredLogData(0, sectionState.sectionId)
                )
            }
            val items = arrayListOf<Any>().apply {
                // Index 13 maps to column 1 (13 mod 6) and row 2 (13 floor-divided by 6).
                val products = response.products?.mapIndexed { index, product ->
                    UndiscoveredItem(
                        index.mod(6),
                        index.floorDiv(6),
                        sectionState.sectionId,
                        viewModel,
                        HomeRecommendItemMapper.toProductItemData(product, color = 4),
                        product.logDetail.orEmpty(),
                        product.adType,
                        product.adInfo
                    )
                }.orEmpty()
                // The section state holds every product, including ones left out of the rows: 14
                // products give two rows of six plus two products that are only stored here.
                sectionState.products = products.map { it.item }
                // Rows of six products; a trailing partial row is dropped.
                this.addAll(
                    products.windowed(6, 6)
                )
            }
            // Tags are joined with a middle dot, and a null tag list gives an empty string.
            val sectionItem = UndiscoveredRecommendSection(
                sectionState,
                response.title.orEmpty(),
                response.tags?.joinToString("·").orEmpty(),
                items,
                logger,
                response.description.orEmpty(),
                response.hasMore == true,
                viewModel
            )

            // Listeners learn of the logger before it receives this load's rows; the last flag
            // passed to updateItems is false on a refresh.
            viewModel.sendEvent(
                HomeSectionEvent.ImpressionLoggerChanged(
                    logger
                )
            )
            logger.updateItems(
                ListUtils.toImpressionItems(sectionItem.items), viewModel.logService.undiscoveredLogData(
                    0,
                    sectionState.sectionId
                ), !isRefresh
            )
            viewModel.updateItem(sectionItem)
            viewModel.onSectionLoaded(
                sectionState
            )
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}
