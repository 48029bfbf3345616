/*
 * Handles the result of a related-product request for one home section. On success it first builds
 * one impression event tagged with the base product, section position, model type and survey flag.
 * It then creates product cards and a header carrying the same values, stores the product data in
 * the shared section state, and hands everything, including the impression data, to a new section
 * in the view model before the load is marked finished. Any other result shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import Ch.LogBuilderUtils
import Fy.RelatedProductBrief
import helper.JsonObjects
import Nu.RelatedProductSection
import Ou.RelatedProductHeader
import Ou.RelatedProductItem
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kv.HomeSectionState
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class RelatedProductCallback(
    val viewModel: HomeRecommendViewModel,
    val sectionState: HomeSectionState,
    val forLoad: Boolean
) : (ApiResult<HomeProductsResponse>) -> Unit {

    override fun invoke(response: ApiResult<HomeProductsResponse>) {
        if (response is ApiResult.Success) {
            val data = response.data
            val listImpressionLogger = viewModel.impressionLogger.listImpressionLogger
            val baseProduct = data.baseProduct
            // A missing base product yields an empty uuid here and an empty name in the brief
            // below, so logging and the section still receive strings.
            val baseProductUuid = baseProduct?.uuid ?: ""
            val modelType = data.modelType
            val isSurvey = data.isSurvey

            val builder = LogEvent.Builder()
            builder.page(PageName.home)
            builder.section = Section.relative_recommend
            builder.event(EventName.IMPRESSION)
            builder.property(PropertyKey.base_product_uuid, baseProductUuid)
            builder.property(PropertyKey.unit_position, sectionState.position + 1)
            // Model type and survey flag are passed as their toString text in the log event, the
            // cards, the header and the section alike.
            builder.property(PropertyKey.model_type, modelType.toString())
            val logEvent = LogBuilderUtils.propertyAndBuild(builder, PropertyKey.is_survey, isSurvey.toString(), builder)

            val itemCalculator = viewModel.itemCalculator
            val items = ArrayList<Any>()
            val relatedProducts = data.relatedProducts
            // Each related product is mapped to item data and wrapped in a card with its
            // zero-based index; a null list gives no cards.
            val productItems = relatedProducts?.mapIndexed { index, product ->
                val itemData = HomeRecommendItemMapper.toProductItemData(product)
                RelatedProductItem(
                    index,
                    sectionState.position,
                    viewModel,
                    itemData,
                    baseProductUuid,
                    modelType.toString(),
                    isSurvey.toString()
                )
            } ?: emptyList()
            sectionState.products = productItems.map { it.data }
            items.addAll(productItems)
            val title = data.title
            // Unlike the recent-purchase section, the header is always appended after the cards,
            // even when there are no products.
            items.add(
                RelatedProductHeader(
                    itemCalculator.homeRecommendScreenWidth,
                    sectionState.position,
                    viewModel,
                    title ?: "",
                    baseProductUuid,
                    modelType.toString(),
                    isSurvey.toString()
                )
            )
            val relatedProductBrief = RelatedProductBrief(baseProductUuid, 2, baseProduct?.name ?: "")

            // Impressions are built from the raw related products rather than the cards, with
            // positions starting at 1.
            val impressions = relatedProducts?.mapIndexed { index, product ->
                val jsonObject = JsonObjects.create(index + 1, "position")
                jsonObject.put("product_uuid", product.uuid)
                jsonObject
            } ?: emptyList()
            // Nothing is logged here; the impressions and event go into the section, with a flag
            // that is true unless the callback serves a load.
            val impressionInfo = app.home.action.ListImpressionData(listImpressionLogger, impressions, logEvent, !forLoad)

            viewModel.updateItem(
                RelatedProductSection(
                    sectionState,
                    title ?: "",
                    relatedProductBrief,
                    items,
                    impressionInfo,
                    sectionState.position,
                    modelType.toString(),
                    isSurvey.toString(),
                    viewModel
                )
            )
            HomeRecommendViewModel.finishLoad(viewModel, sectionState)
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}
