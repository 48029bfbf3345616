/*
 * Handles the result of a discounted-product recommendation request for one template. On success,
 * it turns the response's products into ProductRecommendItem rows, may append a SaleRecommendItem,
 * and hands the whole section to the view model as a RecommendUiState. The same products also feed
 * template.productItems and a list of per-product impression JSON objects, so these lists share
 * one order and one set of indices. After replaceItem, addProductPairs receives the updated
 * template, and any non-success result sends the template to replaceWithProduct instead.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import ab0.ImpressionParams
import ab0.RecommendTemplate
import fa0.ProductItem
import fa0.ProductListItem
import result.ApiResult
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import org.json.JSONObject
import p90.RecommendUiState
import q90.ProductRecommendItem
import q90.SaleRecommendItem
import util.isTrue

internal class HomeRecommendViewModelGetDiscountedProductRecommend1(
    private val template: RecommendTemplate, private val model: HomeRecommendViewModel, private val isRefresh: Boolean
) : (ApiResult<Pair<HomeDiscountRecommendsResponse, List<String>>>) -> Unit {
    override // Function1
    public fun invoke(apiResult: ApiResult<Pair<HomeDiscountRecommendsResponse, List<String>>>) {
        when (apiResult) {
            is ApiResult.Success -> {
                val homeDiscountRecommendsResponse = (apiResult as ApiResult.Success).data
                val list = homeDiscountRecommendsResponse.first
                val list2 = homeDiscountRecommendsResponse.second
                val itemCalculator = model.itemCalculator
                val productImpressionLogger = model.impressionLogger.discountLogger
                // The template impression event is built once here and is carried inside
                // ImpressionParams rather than logged directly.
                val kinesisEvent = HomeRecommendLogService.logTemplateImpression(
                    TemplateType.SALE_RECOMMEND, template.templateId
                )
                val items = mutableListOf<Any>()
                val products = list.products
                val name = list.title
                val q = list.query
                // Each row keeps its index i. A saleRate of 15.7 becomes 15 because toInt
                // truncates, and a missing rate becomes 0. When products is null, list3 is null
                // and the next step substitutes an empty list.
                val list3 = products?.mapIndexed { i, product ->
                    ProductRecommendItem(
                        name ?: "", ProductItem(
                            product.uuid ?: "",
                            product.name ?: "",
                            product.thumbImageUrl ?: "",
                            (product.saleRate ?: 0.0f).toInt(),
                            product.priceSale ?: 0.0f,
                            product.isFavorite.isTrue(),
                            product.thumbnailBadge != null,
                            DecoratedStringUtil.decorate(product.thumbnailBadge?.labels),
                            product.thumbnailBadge?.backgroundColor
                        ), i, template.templateId, q ?: "", model
                    )
                }
                val items2 = list3 ?: emptyList()
                items.addAll(items2)
                // The survey row is added after all product rows, so three products give four
                // items with the SaleRecommendItem last. It is not part of items2, so it never
                // reaches template.productItems.
                if (list.isSurvey.isTrue()) {
                    items.add(SaleRecommendItem(itemCalculator.itemCount, template.templateId, name ?: "", q, list2, model))
                }
                // This is assigned before addProductPairs is called with the same template.
                // isFavorite.get() captures the favourite state at this moment.
                template.productItems = items2.map { productToRecommendItem ->
                    ProductListItem(
                        productToRecommendItem.item.uuid, productToRecommendItem.item.name, productToRecommendItem.item.thumbUrl, productToRecommendItem.item.isFavorite.get()
                    )
                }
                // The last ImpressionParams argument is the negation of isRefresh, so a refresh
                // passes false.
                model.replaceItem(
                    RecommendUiState(
                        template,
                        name ?: "",
                        template.templateId,
                        items,
                        list2,
                        ImpressionParams(
                            productImpressionLogger,
                            products?.mapIndexed { index, product ->
                                JSONObject().apply {
                                    // Positions are one-based, so the product shown at row index 0
                                    // logs position 1. The list is mapped from the same products
                                    // as the rows, so indices line up.
                                    put(PropertyKey.position.name, index.plus(1))
                                    put(PropertyKey.product_uuid.name, product.uuid)
                                    put(PropertyKey.product_log_detail.name, product.logProperty)
                                }
                            } ?: emptyList(),
                            kinesisEvent, !isRefresh
                        ),
                        list.isSurvey.isTrue(),
                        q,
                        model
                    )
                )
                model.addProductPairs(template)
            }
            else -> model.replaceWithProduct(template)
        }
    }
}
