/*
 * Handles the result of loading a session-based recommendation slot. On success it wraps each
 * returned product in a SessionProductItem, adds one SessionFooter, and bundles them into a
 * SessionRecommendSection with impression parameters, which replaces the slot in the view model.
 * On any non-success result it calls replaceWithProduct for the same template. The template's
 * items are set before the section is placed, and addProductPairs runs only after replaceItem.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import result.ApiResult
import homerecommend.ImpressionParams
import homerecommend.RecommendTemplate
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.createProductItem
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject
import sessionrecommend.SessionRecommendSection
import sessionrecommenditem.SessionFooter
import sessionrecommenditem.SessionProductItem

internal class SessionRecommendProductLambda(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val refresh: Boolean,
) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        if (result is ApiResult.Success) {
            // The cast expects a HomeProductsResponse; a success carrying any other type throws
            // ClassCastException.
            val model = result.value as HomeProductsResponse
            val logger = viewModel.impressionLogger.sessionLogger
            // The impression event is built once here and is carried into the section's
            // ImpressionParams below.
            val impressionEvent = viewModel.logService.logTypeImpression(
                template.unitPosition,
                model.modelType.toString(),
                model.isSurvey.toString(),
                TemplateType.SESSION_BASED_RECOMMEND
            )

            val items = with(viewModel.itemCalculator) {
                val sessionId = model.modelType.toString()
                val isSurvey = model.isSurvey.toString()
                // A null product list yields an empty list, so the section still gets its footer.
                // Index is zero-based.
                val items = model.products?.mapIndexed { index, product ->
                    SessionProductItem(
                        index = index,
                        unitPosition = template.unitPosition,
                        modelType = sessionId,
                        isSurvey = isSurvey,
                        viewModel = viewModel,
                        item = createProductItem(product)
                    )
                } ?: emptyList()
                // The shared template is given only the inner product items, not the session
                // wrappers.
                template.items = items.map { it.item }
                return@with items
            }

            val sessionItems = arrayListOf<Any>()
            // A missing title becomes an empty string for both the footer and the section.
            val titleString = model.title ?: ""
            val isSurvey = model.isSurvey.toString()
            val modelType = model.modelType.toString()
            sessionItems.addAll(items)
            // The footer is always the last entry, even when there are no products.
            sessionItems.add(
                viewModel.itemCalculator.run {
                    SessionFooter(
                        columnCount = columnCount,
                        position = template.unitPosition,
                        titleText = titleString,
                        modelType = modelType,
                        isSurvey = isSurvey,
                        viewModel = viewModel,
                    )
                }
            )
            // Only SessionProductItem entries become JSON params, so the footer is left out. The
            // last ImpressionParams argument is !refresh, so a refresh passes false.
            val item = SessionRecommendSection(
                unitPosition = template.unitPosition,
                titleText = titleString,
                modelType = modelType,
                isSurvey = isSurvey,
                items = sessionItems,
                viewModel = viewModel,
                params = sessionItems.filterIsInstance<SessionProductItem>()
                    .map { sessionItem ->
                        JSONObject().apply {
                            // Positions are logged one-based, so the product at index 0 is logged
                            // as position 1.
                            put(PropertyKey.position.name, sessionItem.index + 1)
                            put(PropertyKey.product_uuid.name, sessionItem.item.uuid())
                            put(PropertyKey.model_type.name, sessionItem.modelType)
                            put(PropertyKey.is_survey.name, sessionItem.isSurvey)
                        }
                    }.let { items ->
                        ImpressionParams(logger, items, impressionEvent, !refresh)
                    },
                template = template
            )
            viewModel.replaceItem(item)
            // This runs after replaceItem, once template.items already holds this response's
            // products.
            HomeRecommendViewModel.addProductPairs(template, viewModel)
        } else {
            // Any failure or other non-success result falls back to the view model's product
            // replacement for this template.
            viewModel.replaceWithProduct(template)
        }
    }
}
