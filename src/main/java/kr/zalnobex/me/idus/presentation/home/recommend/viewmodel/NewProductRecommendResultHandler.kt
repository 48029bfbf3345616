/*
 * Builds the new product recommendation section from a result whose data pairs the response with a
 * list of product uuids. Products become items, an optional header is appended after them, and the
 * section state records the product data. The section is then published with its paging keys,
 * header flag and impression data, and afterwards the slot is marked loaded. A non-success shows
 * the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.home.action.ListImpressionData
import homesection.HomeSectionState
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import newproduct.NewProductSection
import newproductitem.NewProductHeader
import newproductitem.NewProductItem
import resource.Resource

internal class NewProductRecommendResultHandler(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState,
    private val isRefresh: Boolean
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success<*>) {
            // Generic types are erased, so the cast checks only that data is a Pair; a wrong
            // element type fails only when that element is first used as the expected type.
            val pair = response.data as Pair<HomeNewProductRecommendResponse, List<String>>
            val (newProductResponse, productUuids) = pair
            val newProductImpressionLogger = viewModel.impressionLogger.newProduct
            val eventLog = HomeRecommendLogService.createTemplateLog(TemplateType.NEWPRODUCT_RECOMMEND, section.position)
            // Every item carries the same prev and next keys as strings; a null key would become
            // the text "null".
            val items = newProductResponse.products.orEmpty()
                .mapIndexed { index, product ->
                    NewProductItem(
                        index,
                        section.position,
                        viewModel,
                        HomeRecommendItemMapper.toProductItemData(product),
                        newProductResponse.prevKey.toString(),
                        newProductResponse.nextKey.toString()
                    )
                }
                .also {
                    // This is captured before the header is added, so section.products holds only
                    // product data.
                    section.products = it.map { item -> item.item }
                }
                .toMutableList<Any>()
                .also {
                    // The header entry is appended after the product items
                    if (newProductResponse.hasHeader == true) {
                        // A null hasHeader counts as false, so the header is added only when the
                        // flag is explicitly true; the header also receives productUuids.
                        it.add(
                            NewProductHeader(
                                viewModel.itemCalculator.headerItemWidth,
                                newProductResponse.title.orEmpty(),
                                section.position,
                                newProductResponse.prevKey.toString(),
                                newProductResponse.nextKey.toString(),
                                productUuids,
                                viewModel
                            )
                        )
                    }
                }

            // Impression positions are one-based, and the flag passed with them is the inverse of
            // isRefresh. The same hasHeader check sets the section's header flag.
            viewModel.updateItem(
                NewProductSection(
                    section,
                    newProductResponse.title.orEmpty(),
                    items,
                    ListImpressionData(
                        newProductImpressionLogger,
                        newProductResponse.products?.mapIndexed { index, product ->
                            JsonObjects.create(index + 1, "position").apply {
                                put("product_uuid", product.uuid)
                            }
                        }.orEmpty(),
                        eventLog,
                        isRefresh.not()
                    ),
                    newProductResponse.prevKey.toString(),
                    newProductResponse.nextKey.toString(),
                    newProductResponse.hasHeader == true,
                    productUuids,
                    viewModel
                )
            )
            viewModel.markLoaded(section)
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}
