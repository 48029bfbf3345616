/*
 * Handles the result of loading the ad new-product recommendation section. On success it builds
 * product items and an optional footer, stores the products on the section state, builds
 * impression data, publishes the section and reports it loaded; otherwise it shows the
 * placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import adnewproduct.AdNewProductRecommendSection
import adnewproductitem.AdNewProductFooter
import adnewproductitem.AdNewProductItem
import app.home.action.ListImpressionData
import homesection.HomeSectionState
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import org.json.JSONObject
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetAdNewProductRecommendLambda(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isRefresh: Boolean
) : Lambda<Unit>(1), Function1<Resource<Any?>, Unit> {

    override fun invoke(it: Resource<Any?>) {
        if (it is Resource.Success) {
            // Success carries a pair: the response and a parameter list that is passed unchanged
            // to the footer and the section.
            val (response, params) = it.value as Pair<HomeNewProductRecommendResponse, List<String?>>
            val itemCalculator = viewModel.itemCalculator
            val logger = viewModel.state.adNewProductLogger
            val event = viewModel.logService.templateLogData(TemplateType.AD_NEWPRODUCT_RECOMMEND, sectionState.sectionId)
            val list = arrayListOf<Any>().apply {

                val products = response.products?.mapIndexed { index, product ->
                    AdNewProductItem(
                        index,
                        sectionState.sectionId,
                        HomeRecommendItemMapper.toProductItemData(product),
                        response.templateId.toString(), response.templateName.toString(),
                        product.adType,
                        product.adInfo,
                        product.logDetail,
                        viewModel
                    )
                }.orEmpty()
                // The section state takes the mapped product data, so a response without products
                // leaves it empty.
                sectionState.products = products.map { item -> item.item }
                this.addAll(products)
                // The footer follows the products only when hasMore is true: three products with
                // hasMore give four entries, items 0 to 2 and then the footer.
                if (response.hasMore == true) {
                    this.add(
                        AdNewProductFooter(
                            itemCalculator.newProductFooterSpan,
                            response.title.orEmpty(),
                            sectionState.sectionId,
                            response.templateId.toString(),
                            response.templateName.toString(),
                            params,
                            viewModel
                        )
                    )
                }
            }
            // Impression rows come from the raw products, so the footer never gets a row and a
            // null product list gives none; the last flag is false on a refresh.
            val sectionItem = AdNewProductRecommendSection(
                sectionState,
                response.title.orEmpty(),
                list,
                ListImpressionData(
                    logger,
                    response.products?.mapIndexed { index, product ->
                        JSONObject().apply {
                            // Positions are 1-based, so the product at index 0 is logged as
                            // position 1.
                            put("position", index + 1)
                            put("product_uuid", product.uuid)
                            put("ad_type", product.adType)
                            put("product_log_detail", product.logDetail)
                        }
                    } ?: listOf(), event, !isRefresh
                ),
                response.templateId.toString(),
                response.templateName.toString(),
                response.hasMore == true,
                params,
                response.showAdLabel == true,
                viewModel
            )
            // The section is published before onSectionLoaded is called.
            viewModel.updateItem(sectionItem)
            viewModel.onSectionLoaded(
                sectionState
            )
        } else {
            // Any non-success result shows the placeholder and skips onSectionLoaded.
            viewModel.showPlaceholder(sectionState)
        }
    }
}
