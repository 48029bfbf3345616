/*
 * Builds the favorite products section from a product result and keeps it on the view model.
 * Products become items followed by a more item, and the section state records the plain product
 * data. Impression data is attached, then the section is published and the slot is marked loaded.
 * A non-success clears the stored section and shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.home.action.ListImpressionData
import favorite.FavoriteProductSection
import favoriteitem.FavoriteProductItem
import favoriteitem.FavoriteProductMoreItem
import homesection.HomeSectionState
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class MyFavoriteProductResultHandler(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState,
    private val isRefresh: Boolean
) : (ApiResult<*>) -> Unit {

    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            val productResponse = response.data as HomeProductsResponse
            // Typed as Any so the product items and the trailing more item can share one list.
            val favoriteProductItems = mutableListOf<Any>()
            val sectionIndex = section.position
            val favoriteImpressionLogger = viewModel.impressionLogger.favorite
            val type = TemplateType.FAVORITE
            val eventLog = HomeRecommendLogService.createTemplateLog(type, sectionIndex)
            // Each item keeps its zero-based index and the section position; null products give no
            // items, so only the more item remains.
            favoriteProductItems.addAll(productResponse.products?.mapIndexed { index, product ->
                FavoriteProductItem(
                    HomeRecommendItemMapper.toProductItemData(product),
                    index,
                    sectionIndex,
                    viewModel
                )
            }.orEmpty().also {
                // section.products keeps only the product data, without the more item; it
                // becomes an empty list when products are null.
                section.products = it.map { item -> item.item }
            })
            favoriteProductItems.add(FavoriteProductMoreItem(viewModel.itemCalculator.moreItemWidth, sectionIndex, viewModel))

            // Impression positions are one-based, so index 2 logs position 3. The impression
            // data's flag is the opposite of isRefresh, so a refresh passes false.
            viewModel.favoriteSection = FavoriteProductSection(
                section,
                productResponse.title.orEmpty(),
                favoriteProductItems,
                ListImpressionData(
                    favoriteImpressionLogger,
                    productResponse.products?.mapIndexed { index, product ->
                        JsonObjects.create(index + 1, "position").apply {
                            put("product_uuid", product.uuid)
                        }
                    }.orEmpty(),
                    eventLog,
                    isRefresh.not()
                ),
                viewModel
            )

            viewModel.updateItem(viewModel.favoriteSection)
            // Loading is marked only after the section has been published through updateItem.
            viewModel.markLoaded(section)
        } else {
            // The stored section is cleared so that a failed load leaves no earlier section on the
            // view model.
            viewModel.favoriteSection = null
            viewModel.showPlaceholder(section)
        }
    }
}
