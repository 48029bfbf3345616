/*
 * Turns the result of a favorite-products request into one home recommendation group and puts it
 * into the view model's list in place of the template. On success each product becomes a
 * ProductEntry, a MoreItem footer is appended, and both go into an ArtistRepository along with
 * impression-logging data. The group is also kept in sessionGroupItem. On any non-success result
 * the stored group is cleared and the view model falls back to replaceWithProduct for the same
 * template.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import hometemplate.ImpressionParams
import hometemplate.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.ProductListItemFactory
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import org.json.JSONObject
import favoritegroup.ArtistRepository
import favoriteitem.MoreItem
import favoriteitem.ProductEntry

/**
 * Used as a plain callback that takes an ApiResult; isFirstLoad only decides the isRefreshed flag
 * of the impression data, which is true when this is not the first load.
 */
internal class FavoriteProductResultHandler(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val isFirstLoad: Boolean
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            // A success here must carry a HomeProductsResponse; any other value fails the cast
            // with a ClassCastException.
            val response = result.value as HomeProductsResponse
            val products = response.products
            val calc = viewModel.itemCalculator
            val logger = viewModel.impressionLogger.favoriteLogger
            val template = template
            val kinesisEvent = HomeRecommendLogService.logTemplateImpression(
                type = TemplateType.FAVORITE,
                position = template.position
            )
            val productItems = products
                ?.mapIndexed { index, product ->
                    ProductEntry(
                        item = ProductListItemFactory.create(product, 0, 0, 3),
                        rowPosition = index,
                        templatePosition = template.position,
                        viewModel = this.viewModel
                    )
                }
                ?: emptyList()
            // The template keeps only the built product items, without the footer; a null product
            // list leaves it with an empty list.
            template.items = productItems.map { it.item }

            val items = mutableListOf<Any>().apply {
                addAll(productItems)
                val moreItem = MoreItem(
                    height = calc.footerHeight,
                    internalPosition = template.position,
                    viewModel = this@FavoriteProductResultHandler.viewModel
                )
                add(moreItem)
            }
            val group = ArtistRepository(
                template =this.template,
                name = response.title.orEmpty(),
                items = items,
                impressionParams = ImpressionParams(
                    logger = logger,
                    products = products?.mapIndexed { index, product ->
                        JSONObject().apply {
                            // Logged positions count from one while rowPosition counts from zero,
                            // so the product at index 0 is reported as position 1.
                            put(PropertyKey.position.name, index + 1)
                            put(PropertyKey.product_uuid.name, product.uuid)
                        }
                    }.orEmpty(),
                    impressionEvent = kinesisEvent,
                    isRefreshed = isFirstLoad.not()
                ),
                viewModel = this.viewModel
            )
            // The view model keeps the same group it shows; the failure branch sets it back to
            // null so no group from an earlier load stays stored after a failed one.
            viewModel.sessionGroupItem = group

            viewModel.replaceItem(group)

            HomeRecommendViewModel.addProductPairs(this.template, viewModel)

        } else {
            viewModel.sessionGroupItem = null

            viewModel.replaceWithProduct(template)
        }
    }
}
