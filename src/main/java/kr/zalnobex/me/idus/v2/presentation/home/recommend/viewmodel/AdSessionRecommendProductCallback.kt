/*
 * Handles the result of the session-based ad recommendation request for one home template. On
 * success it wraps each product in a session product item and always appends a session title item
 * after them. It builds impression log entries from the product items alone and replaces the
 * template's slot with a session section, then calls addProductPairs. Any non-success result falls
 * back to replaceWithProduct for the template.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import recommendmodel.ImpressionParams
import recommendmodel.RecommendTemplate
import result.ApiResult
import session.SessionRecommendSection
import sessionitem.SessionProductItem
import sessionitem.SessionTitle
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemFactory
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject

private class AdSessionRecommendProductCallback(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel,
    private val reload: Boolean
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        if (result is ApiResult.Success) {
            // Unlike the new-product callback, the success value here is the response itself, cast
            // directly to HomeProductsResponse.
            val response = result.value as HomeProductsResponse
            val logger = model.impressionLogger.sessionLogger
            val templateType = TemplateType.AD_SESSION_BASED_RECOMMEND
            val type = template.position
            // A null modelType or isSurvey becomes the text "null" through the string template.
            val modelType = "${response.modelType}"
            val survey = "${response.isSurvey}"
            val event = model.logService
                .logTypeImpression(type, modelType, survey, templateType)
            val calculator = model.itemCalculator

            val itemList = mutableListOf<Any?>()
            // A missing artistId, adType or logProperty becomes an empty string, so the items
            // never hold null for these fields.
            val productItems = response.products?.mapIndexed { index, product ->
                val item =
                    RecommendItemFactory.productListItem(product)
                SessionProductItem(
                    index,
                    type,
                    product.artistId.orEmpty(),
                    product.adType.orEmpty(),
                    product.logProperty.orEmpty(),
                    model,
                    item
                )
            }.orEmpty()
            // Only the inner product list items are stored on the template; the title is left out.
            template.items = productItems.map { it.item }
            itemList.addAll(productItems)
            val title = response.title.orEmpty()
            // The title item is added even when the response has no title, in which case it is
            // added with an empty string.
            itemList.add(
                SessionTitle(calculator.spanSize, type, title, model)
            )

            // filterIsInstance drops the SessionTitle, so only products are logged. Each product
            // is logged with a one-based position, for example index 0 as position 1.
            val logProperties = itemList.filterIsInstance<SessionProductItem>()
                .map {
                    JSONObject().apply {
                        put(PropertyKey.position.name, it.index + 1)
                        put(PropertyKey.product_uuid.name, it.item.productUuid())
                        put(PropertyKey.ad_type.name, it.adType)
                        put(PropertyKey.product_log_detail.name, it.logProperty)
                    }
                }

            // The last flag is true on a first load and false on a reload.
            val impressionParams =
                ImpressionParams(logger, logProperties, event, !reload)
            val hasAds = response.hasAds == true
            model.replaceItem(
                SessionRecommendSection(
                    template,
                    title,
                    itemList,
                    impressionParams,
                    type,
                    model
                )
            )
            // Product pairs are registered only after the section is in place.
            model.addProductPairs(template)
        } else {
            model.replaceWithProduct(template)
        }
    }
}
