/*
 * Handles the result of the ad new-product recommendation request for one home template. On
 * success it turns each returned product into an ad product item, adds a "show more" title item
 * when the response asks for one, and builds one impression log entry per product. It then swaps
 * the template's slot in the view model for a new-product section and registers the template's
 * products with addProductPairs. Any non-success result makes replaceWithProduct handle the
 * template instead. The success value must be a pair of the response and a list of product UUIDs,
 * and that list is passed on to both the title and the section.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import recommendmodel.ImpressionParams
import recommendmodel.RecommendTemplate
import newproduct.NewProductRecommendSection
import newproductitem.AdNewProductItem
import newproductitem.AdNewProductTitle
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemFactory
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject

private class AdNewProductRecommendCallback(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel,
    private val reload: Boolean
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        if (result is ApiResult.Success) {
            // The success value is cast to a Pair, with the response first and the UUID list
            // second; a value of any other shape throws ClassCastException here.
            val pair = result.value as Pair<*, *>
            val response = pair.first as HomeNewProductRecommendResponse
            val productUuids = pair.second as List<String>
            val calculator = model.itemCalculator
            val logger = model.impressionLogger.newProductLogger
            val templateType = TemplateType.AD_NEWPRODUCT_RECOMMEND
            val type = template.position
            // String templates turn a null field into the text "null", so modelType and isSurvey
            // are always non-null strings.
            val modelType = "${response.modelType}"
            val isSurvey = "${response.isSurvey}"
            val event = model.logService
                .logTypeImpression(type, modelType, isSurvey, templateType)

            val products = response.products

            // A null product list becomes an empty list, and each item keeps its zero-based index
            // within the section.
            val productItems = products?.mapIndexed { index, product ->
                AdNewProductItem(
                    index,
                    type,
                    RecommendItemFactory.productListItem(product),
                    modelType,
                    isSurvey,
                    product.adType,
                    product.artistId,
                    product.logProperty,
                    model
                )
            }.orEmpty()

            val itemList = mutableListOf<Any?>()
            itemList.addAll(productItems)
            // template.items receives only the inner product list items, never the title item
            // added below.
            template.items = productItems.map { it.item }

            // A null isShowMore counts as false.
            val isShowMore = response.isShowMore == true

            // The title goes after all products, so it is always the last entry, and it spans the
            // full grid width.
            if (isShowMore) {
                val title = response.title.orEmpty()
                itemList.add(
                    AdNewProductTitle(calculator.fullSpanSize, title, type, modelType, isSurvey, productUuids, model)
                )
            }

            val logProperties = products?.mapIndexed { index, product ->
                JSONObject().apply {
                    // Logged positions are one-based, so the product at index 2 is logged as
                    // position 3.
                    put(PropertyKey.position.name, index + 1)
                    put(PropertyKey.product_uuid.name, product.uuid)
                    put(PropertyKey.ad_type.name, product.adType)
                    put(PropertyKey.product_log_detail.name, product.logProperty)
                }
            }.orEmpty()
            val impressionParams =
                ImpressionParams(logger, logProperties, event, !reload)
            // A null hasAds counts as false.
            val hasAds = response.hasAds == true
            model.replaceItem(
                NewProductRecommendSection(
                    template,
                    response.title.orEmpty(),
                    itemList,
                    impressionParams,
                    modelType,
                    isSurvey,
                    isShowMore,
                    productUuids,
                    hasAds,
                    model
                )
            )
            // This runs only after the new section has replaced the template's slot.
            model.addProductPairs(template)
        } else {
            // 상품 추천 API 실패 처리
            model.replaceWithProduct(template)
        }
    }
}
