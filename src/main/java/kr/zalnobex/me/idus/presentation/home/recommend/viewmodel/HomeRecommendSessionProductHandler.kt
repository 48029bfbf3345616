/*
 * Maps a session-based recommendation response into a row of product cards followed by one
 * trailing "more" card, then sends them to the view model as a SessionRecommendSection. On
 * success, the section's product data is replaced and a 1-based impression JSON list is built from
 * the product cards only. The same modelId and modelType strings are copied onto every card, the
 * more card and the section. finishLoading runs only after the update. Any other result shows the
 * placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import Qu.SessionRecommendSection
import Ru.SessionMoreItem
import Ru.SessionProductItem
import app.home.action.ListImpressionData
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import kv.HomeSectionState
import org.json.JSONObject
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendSessionProductHandler(
    private val section: HomeSectionState,
    private val viewModel: HomeRecommendViewModel,
    private val isLoadMore: Boolean
) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success) {
            // A Success carrying a different data type throws a ClassCastException on this cast.
            val data = response.data as HomeProductsResponse
            val logger = viewModel.impressionLogs.sessionProductLogger

            // The impression event is keyed by template type and the section's raw position.
            val logEvent = HomeRecommendLogService.impressionLog(TemplateType.SESSION_BASED_RECOMMEND, section.position)

            // Holds mixed item types: all product cards and then exactly one SessionMoreItem.
            // Empty or null products still leave a one-item list.
            val itemList = mutableListOf<Any>()
            val productItems = data.products.orEmpty().mapIndexed { productIndex, product ->
                SessionProductItem(
                    index = productIndex,
                    sectionPosition = section.position,
                    eventListener = viewModel,
                    data = HomeRecommendItemMapper.toProductItemData(product),
                    modelId = data.modelId.toString(),
                    modelType = data.modelType.toString()
                )
            }
            // Stores only product data, so the trailing more card never reaches section.products.
            section.products = productItems.map { it.data }
            itemList.addAll(productItems)

            // The more card takes its width from the view model's item calculator, while the
            // product cards here receive no width.
            val itemWidth = viewModel.itemCalculator.itemWidth
            itemList.add(
                SessionMoreItem(
                    title = data.title.orEmpty(),
                    itemWidth = itemWidth,
                    sectionPosition = section.position,
                    modelId = data.modelId.toString(),
                    modelType = data.modelType.toString(),
                    eventListener = viewModel
                )
            )

            // filterIsInstance drops the more card. Product index 0 logs position 1.
            val jsonArray = itemList.filterIsInstance<SessionProductItem>().map { item ->
                JSONObject().apply {
                    put("position", item.index + 1)
                    put("product_uuid", item.data.uuid)
                    put("model_type", item.modelType)
                    put("is_survey", item.isSurvey)
                }
            }

            viewModel.updateItem(
                SessionRecommendSection(
                    position = section.position,
                    eventListener = viewModel,
                    impression = ListImpressionData(
                        logger,
                        jsonArray,
                        logEvent,
                        !isLoadMore
                    ),
                    modelId = data.modelId.toString(),
                    modelType = data.modelType.toString(),
                    productItems = itemList,
                    title = data.title.orEmpty(),
                    section = section
                )
            )

            // Runs after updateItem, so loading ends only once the new section has been handed
            // over.
            viewModel.finishLoading(section)
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}
