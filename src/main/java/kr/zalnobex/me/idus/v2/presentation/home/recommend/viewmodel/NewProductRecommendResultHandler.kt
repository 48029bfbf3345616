/*
 * Handles the new-product recommendation response: it builds NewProductEntry rows and, when the
 * response asks for it, a NewProductMoreItem footer. It wraps them in a NewProductGroupItem with
 * impression-logging data and swaps that group into the view model's list for the template. The
 * survey flag and model type from the response are passed as strings to the log event, every row,
 * the footer and the group alike. Unlike the favorite handler it does not touch sessionGroupItem.
 * A non-success result makes the view model replace the template through replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import hometemplate.ImpressionParams
import hometemplate.RecommendTemplate
import newproductgroup.NewProductGroupItem
import newproductitem.NewProductMoreItem
import newproductitem.NewProductEntry
import result.ApiResult
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.ProductListItemFactory
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import org.json.JSONObject

/**
 * 신상품 추천 제품 API 콜백
 */
internal class NewProductRecommendResultHandler(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val isFirstLoad: Boolean
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            // A success value must be a Pair of the response and the session product UUID list,
            // which is handed to the footer and the group unchanged. Only the Pair type is checked
            // at runtime; its element types are not, so a wrong element type fails only where it
            // is used.
            val (response, sessionProductUuids) = result.value
                    as Pair<HomeNewProductRecommendResponse, List<String>>
            val products = response.products
            val calc = viewModel.itemCalculator
            val logger = viewModel.impressionLogger.newProductLogger
            val template = template
            val isSurvey = response.isSurvey
            val modelType = response.modelType
            // isSurvey and modelType are turned into strings with toString, so if either is null
            // it is logged as the text "null".
            val kinesisEvent = HomeRecommendLogService.logTypeImpression(
                isSurvey = isSurvey.toString(),
                modelType = modelType.toString(),
                templatePosition = template.position,
                type = TemplateType.NEWPRODUCT_RECOMMEND
            )
            val productItems = products?.mapIndexed { index, product ->
                NewProductEntry(
                    rowPosition = index,
                    templatePosition = template.position,
                    modelType = modelType.toString(),
                    isSurvey = isSurvey.toString(),
                    viewModel = this.viewModel,
                    item = ProductListItemFactory.create(product, 0, 0, 3)
                )
            }
                ?: listOf()
            // Only the product items go on the template, not the optional footer; a null products
            // list gives an empty list.
            template.items = productItems.map { it.item }

            val items = mutableListOf<Any?>().apply {
                addAll(productItems)
                // isShowMore may be null; only an explicit true adds the footer, and the same
                // comparison sets the group's isShowMore flag.
                if (response.isShowMore == true) {
                    add(
                        NewProductMoreItem(
                            height = calc.moreHeight,
                            title = response.title.orEmpty(),
                            internalPosition = template.position,
                            modelType = modelType.toString(),
                            isSurvey = isSurvey.toString(),
                            sessionProductUuids = sessionProductUuids,
                            viewModel = this@NewProductRecommendResultHandler.viewModel
                        )
                    )
                }
            }
            val group = NewProductGroupItem(
                template =this.template,
                name = response.title.orEmpty(),
                items = items,
                impressionParams = ImpressionParams(
                    logger = logger,
                    products = products?.mapIndexed { index, product ->
                        JSONObject().apply {
                            // Impression positions count from one while rowPosition counts from
                            // zero, so the product at index 2 is logged as position 3.
                            put(PropertyKey.position.name, index + 1)
                            put(PropertyKey.product_uuid.name, product.uuid)
                        }
                    }.orEmpty(),
                    impressionEvent = kinesisEvent,
                    isRefreshed = isFirstLoad.not()
                ),
                isSurvey = isSurvey.toString(),
                modelType = modelType.toString(),
                isShowMore = response.isShowMore == true,
                sessionProductUuids = sessionProductUuids,
                viewModel = this.viewModel
            )

            this.viewModel.replaceItem(group)

            HomeRecommendViewModel.addProductPairs(this.template, viewModel)
        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}
