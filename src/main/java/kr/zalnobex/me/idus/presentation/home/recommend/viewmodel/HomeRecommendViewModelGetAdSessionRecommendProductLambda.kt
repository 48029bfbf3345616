/*
 * Handles the result of loading the ad session-based recommendation section. On success it maps
 * the response into product items followed by a footer, stores the products on the section state,
 * builds impression data from that list, publishes the section and reports it loaded; otherwise it
 * shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import adsession.AdSessionRecommendSection
import adsessionitem.AdSessionFooter
import adsessionitem.AdSessionProductItem
import app.home.action.ListImpressionData
import homesection.HomeSectionState
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import org.json.JSONObject
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetAdSessionRecommendProductLambda(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isRefresh: Boolean
) : Lambda<Unit>(1), Function1<ApiResult<Any?>, Unit> {

    override fun invoke(it: ApiResult<Any?>) {
        if (it is ApiResult.Success) {
            val response = it.value as HomeProductsResponse
            val logger = viewModel.state.adSessionLogger
            val event = viewModel.logService.templateLogData(
                TemplateType.AD_SESSION_BASED_RECOMMEND,
                sectionState.sectionId
            )
            val itemCalculator = viewModel.itemCalculator
            val list = arrayListOf<Any>().apply {
                // Missing ad info, ad type and log detail are replaced through orEmpty, so each
                // item receives non-null values.
                val products = response.products?.mapIndexed { index, product ->
                    AdSessionProductItem(
                        index,
                        sectionState.sectionId,
                        viewModel,
                        HomeRecommendItemMapper.toProductItemData(product),
                        product.adInfo.orEmpty(),
                        product.adType.orEmpty(),
                        product.logDetail.orEmpty(),
                    )
                }.orEmpty()
                sectionState.products = products.map { item -> item.item }
                this.addAll(products)
                // The footer is added on every success, with or without products, so an empty
                // response still yields a list holding just the footer.
                this.add(
                    AdSessionFooter(
                        itemCalculator.sessionFooterSpan,
                        sectionState.sectionId,
                        viewModel,
                        response.title.orEmpty()
                    )
                )
            }
            // The section is published before onSectionLoaded is called, and the last impression
            // flag is false when this load is a refresh.
            viewModel.updateItem(
                AdSessionRecommendSection(
                    sectionState,
                    response.title.orEmpty(),
                    list,
                    ListImpressionData(
                        logger,
                        list.filterIsInstance<AdSessionProductItem>().map {
                            // Rows come from the list filtered to product items, which leaves out
                            // the footer; positions are 1-based, so index 2 logs as position 3.
                            JSONObject().apply {
                                put("position", it.index + 1)
                                put("product_uuid", it.item.uuid)
                                put("ad_type", it.adType)
                                put("product_log_detail", it.logDetail)
                            }
                        }, event, !isRefresh
                    ),
                    sectionState.sectionId,
                    viewModel
                )
            )
            viewModel.onSectionLoaded(
                sectionState
            )
        } else {
            // Any non-success result shows the placeholder and skips onSectionLoaded.
            viewModel.showPlaceholder(sectionState)
        }
    }
}
