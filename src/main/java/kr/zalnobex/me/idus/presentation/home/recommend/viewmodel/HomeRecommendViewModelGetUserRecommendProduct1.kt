/*
 * Handles the result of loading a user-recommended product section. On success it reuses or
 * creates this request's impression logger, wraps each product as a grid item and stores the
 * products on the request. It groups the items into chunks of six inside a product section,
 * registers the logger, logs one-based impressions of the section's product items, updates the
 * section and reports it loaded. Any result that is not ApiResult.Success goes to
 * handleSectionError.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import androidx.lifecycle.LifecycleOwner
import gv.ProductSection
import hv.ProductGridItem
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kv.HomeRecommendEvent
import kv.HomeSectionState
import org.json.JSONObject
import result.ApiResult
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetUserRecommendProduct1(
    private val viewModel: HomeRecommendViewModel,
    private val request: HomeSectionState,
    private val refresh: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?): Unit {
        val res = result as ApiResult<*>
        val request = request
        val viewModel = viewModel
        when (res) {
            is ApiResult.Success<*> -> {
                // The logger is created once per request. Its event uses a null trackingId, while
                // the event logged below uses trackingId or an empty string. The response cast
                // inside the block runs only when a logger is created.
                val impLogger = viewModel.impressionLogger.userRecommendLoggers.getOrPut(request) {
                    val response = res.data as HomeProductsResponse
                    ImpressionLogger(
                        lifecycle = (viewModel.logService.owner as LifecycleOwner).lifecycle,
                        logEvent = viewModel.logService.userRecommendImpressionEvent(
                            sectionPosition = 0,
                            sumUuid = request.sumUuid,
                            trackingId = null,
                            topLogId = response.logId.toString(),
                            itemImpLogId = response.requestId.toString()
                        )
                    )
                }
                val response = res.data as HomeProductsResponse
                // i % 6 and i / 6 split the index by groups of six, so index 13 gives 1 and 2. A
                // null product list yields no items.
                val productItemData: List<ProductGridItem> = (response.products?.mapIndexed { i, data ->
                    ProductGridItem(
                        i % 6,
                        i / 6,
                        request.sumUuid,
                        viewModel,
                        HomeRecommendItemMapper.toProductItem(data, 0, 4, 1),
                        response.trackingId ?: "",
                        response.logId.toString(),
                        response.requestId.toString()
                    )
                } ?: emptyList())
                // Mutates the shared request so it keeps the mapped products of this load.
                request.products = productItemData.map { it.product }


                // chunked(6) matches the i / 6 split above: 14 items give chunks of 6, 6 and 2,
                // and item 13 falls in the third chunk.
                val sectionItem = ProductSection(
                    viewModel,
                    impLogger,
                    response.name ?: "",
                    response.trackingId ?: "",
                    response.logId.toString(),
                    response.requestId.toString(),
                    productItemData.chunked(6),
                    request
                )

                viewModel.sendEvent(
                    HomeRecommendEvent.RegisterImpressionLogger(impLogger)
                )
                // Each logged position is the item's position plus one. A null productItems gives
                // an empty list.
                val nonHeaderItems = sectionItem.productItems?.map {
                    JSONObject().apply {
                        put("product_uuid", it.product.uuid)
                        put("position", it.position + 1)
                    }
                } ?: emptyList()
                val logEvent = viewModel.logService.userRecommendImpressionEvent(
                    sectionPosition = 0,
                    sumUuid = request.sumUuid,
                    trackingId = response.trackingId ?: "",
                    topLogId = response.logId.toString(),
                    itemImpLogId = response.requestId.toString()
                )
                // hasSession is false for a refresh and true otherwise.
                impLogger.logImpressions(
                    items = nonHeaderItems,
                    logEvent = logEvent,
                    hasSession = !refresh
                )
                viewModel.updateItem(
                    item = sectionItem
                )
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
