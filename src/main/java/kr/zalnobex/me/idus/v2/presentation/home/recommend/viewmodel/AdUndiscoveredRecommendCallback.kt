/*
 * Handles the result of the undiscovered ad recommendation request for one home template. It
 * reuses, or creates once, a list impression logger that is cached per template in the view
 * model's undiscoveredLoggers map. It lays the products out as items indexed in groups of six and
 * builds an undiscovered section from them. The logger is registered through an event, fed with
 * the section's log properties, and the section then replaces the template's slot. Any non-success
 * result falls back to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import recommendmodel.RecommendEvent
import recommendmodel.RecommendTemplate
import androidx.lifecycle.LifecycleOwner
import result.ApiResult
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemFactory
import undiscovered.UndiscoveredSection
import undiscovereditem.UndiscoveredProductItem
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse

private class AdUndiscoveredRecommendCallback(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel,
    private val reload: Boolean
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        if (result is ApiResult.Success) {
            val log = model.logService
            val loggers = model.impressionLogger.undiscoveredLoggers
            // On the first result for a template, a logger is created and stored through also, so
            // later results for the same template reuse it. The new logger is bound to the owner's
            // lifecycle and starts from an impression event for that position.
            val logger = loggers[template] ?: log.logAdUndiscoveredImpression(0, template.position).run {
                // requireOwner must be a LifecycleOwner; otherwise this cast throws.
                val owner = (log.requireOwner as LifecycleOwner).lifecycle
                ListImpressionLogger(owner, this)
            }.also { loggers[template] = it }
            val data = result.value as HomeUndiscoveredResponse
            // The first two arguments split the index by six: index 13 gives 1 and 2, and index 5
            // gives 5 and 0.
            val products = data.products?.mapIndexed { index, product ->
                UndiscoveredProductItem(
                    index % 6,
                    index / 6,
                    template.position,
                    product.logProperty.orEmpty(),
                    product.adType,
                    product.artistId,
                    model,
                    item = RecommendItemFactory.productListItem(product, viewType = 4)
                )
            }.orEmpty()

            // template.items receives the inner product list items.
            template.items = products.map { it.item }
            val itemList = mutableListOf<Any?>()
            itemList.addAll(kotlin.collections.c_2.j1(products, false))

            val section = UndiscoveredSection(
                template,
                data.title.orEmpty(),
                data.info?.let { kotlin.collections.c_2.E0(it) }.orEmpty(),
                itemList,
                logger,
                data.logProperty.orEmpty(),
                data.isAdUnit == true,
                model
            )
            // The logger is registered through this event before its items are updated.
            model.postEvent(RecommendEvent.RegisterLogger(logger))

            // The items are updated with a freshly built impression event, and the last flag is
            // true only when this is not a reload.
            logger.updateItems(
                androidx.appcompat.widget.k_2.c(section.logProperties),
                log.logAdUndiscoveredImpression(0, template.position),
                !reload
            )

            // The section replaces the slot before addProductPairs runs.
            model.replaceItem(section)
            model.addProductPairs(template)
        } else {
            // 상품 추천 API 실패 처리
            model.replaceWithProduct(template)
        }
    }
}
