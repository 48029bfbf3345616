/*
 * Builds the home group that recommends products related to the most recently viewed product. On
 * success it reads the base product from the response and prepares one impression event for the
 * whole unit. It then wraps each product in a RelatedProductEntry, appends a RelatedMoreItem
 * footer and puts everything into a RelatedProductGroupItem that replaces the template in the view
 * model. The base product UUID, model type and survey flag are carried on the event, every row,
 * the footer and the group. Any non-success result makes the view model call replaceWithProduct
 * for the template.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import hometemplate.ImpressionParams
import hometemplate.RecommendTemplate
import productthumbnail.ProductThumbnail
import relatedgroup.RelatedProductGroupItem
import relateditem.RelatedMoreItem
import relateditem.RelatedProductEntry
import result.ApiResult
import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.ProductListItemFactory
import org.json.JSONObject

internal class RelatedProductResultHandler(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val isFirstLoad: Boolean
) : (ApiResult<*>) -> Unit {
    /** 최근 조회한 제품에 연관된 제품 추천*/
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            val response = result.value as HomeProductsResponse
            val products = response.products
            val logger = viewModel.impressionLogger.relatedLogger
            // With no recent product, the base UUID and the thumbnail URL both become empty
            // strings, and those empty values are what the event, rows, footer and thumbnail
            // carry.
            val recentProduct = response.recentProduct
            val recentProductUuid = recentProduct?.uuid.orEmpty()
            val imageUrl = recentProduct?.imageUrl.orEmpty()
            val isSurvey = response.isSurvey
            val modelType = response.modelType
            val templatePosition = template.position
            // unit_position counts from one, so a template at position 0 is logged as unit 1. A
            // null isSurvey or modelType is logged as the text "null".
            val kinesisEvent = KinesisEvent.Builder()
                .setPage(PageName.home)
                .setSection(Section.relative_recommend)
                .setEventName(EventName.IMPRESSION)
                .addProperty(PropertyKey.base_product_uuid, recentProductUuid)
                .addProperty(PropertyKey.unit_position, templatePosition + 1)
                .addProperty(PropertyKey.model_type, modelType.toString())
                .addProperty(PropertyKey.is_survey, isSurvey.toString())
                .build()
            val calc = viewModel.itemCalculator

            val productItems = products?.mapIndexed { index, product ->
                RelatedProductEntry(
                    rowPosition = index,
                    templatePosition = templatePosition,
                    baseProductUuid = recentProductUuid,
                    modelType = modelType.toString(),
                    isSurvey = isSurvey.toString(),
                    viewModel = this.viewModel,
                    item = ProductListItemFactory.create(product, 0, 0, 3)
                )
            }
                ?: listOf()
            // The template receives only the product items, not the footer; a null product list
            // leaves it with an empty list.
            template.items = productItems.map { it.item }

            // Unlike in the new-product handler, the footer here is always added, even when there
            // are no products.
            val items = mutableListOf<Any>().apply {
                addAll(productItems)
                val moreItem = RelatedMoreItem(
                    height = calc.footerHeight,
                    title = response.title.orEmpty(),
                    baseProductUuid = recentProductUuid,
                    modelType = modelType.toString(),
                    isSurvey = isSurvey.toString(),
                    viewModel = this@RelatedProductResultHandler.viewModel,
                    internalPosition = templatePosition
                )
                add(moreItem)
            }

            val relatedGroupItem = RelatedProductGroupItem(
                template = this.template,
                name = response.title.orEmpty(),
                isSurvey = isSurvey.toString(),
                modelType = modelType.toString(),
                recentProduct = ProductThumbnail(
                    uuid = recentProductUuid,
                    imageUrl = imageUrl
                ),
                items = items,
                impressionParams = ImpressionParams(
                    logger = logger,
                    products = products?.mapIndexed { index, product ->
                        JSONObject().apply {
                            // Per-product positions also count from one, so the product at index 0
                            // is logged as position 1 while its rowPosition stays 0.
                            put(PropertyKey.position.name, index + 1)
                            put(PropertyKey.product_uuid.name, product.uuid)
                        }
                    }.orEmpty(),
                    impressionEvent = kinesisEvent,
                    isRefreshed = isFirstLoad.not()
                ),
                viewModel = this.viewModel,
                internalPosition = templatePosition
            )
            this.viewModel.replaceItem(relatedGroupItem)

            // Called after replaceItem, with the same template whose items were just set above.
            HomeRecommendViewModel.addProductPairs(this.template, viewModel)

        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}
