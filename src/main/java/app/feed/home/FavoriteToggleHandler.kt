/*
 * Handles the result of a favorite toggle request, in one of two modes set by the constructor
 * used. Mode 0 works on a home feed product. On success it sets the product's like state to the
 * opposite of flag and posts a FavoriteStatusChanged event. It then keeps the feed's favorite
 * section, its FAVORITE template reload and its pending impression pairs in step with the new
 * state. On failure it sets the like state back to flag. Mode 1 only asks a SaleViewModel to
 * record the flipped wish state on success, and invoke returns Unit in both modes.
 */
package app.feed.home

import result.ApiResult

import app.event4.FavoriteStatusChanged

import sale.bus.EventBus

import app.favorite2.FavoriteProductItem

import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel

import jt0.BaseItem as ProductItemViewModel

class FavoriteToggleHandler : (Any?) -> Any? {
    /**
     * 0 selects the home feed product path and 1 the sale view model path; invoke treats any value
     * other than 0 as the sale path.
     */
    val mode: Int
    /**
     * owner and data hold different types in each mode and are cast back in invoke, so they must
     * match the constructor that set mode.
     */
    val owner: Any
    val data: Any
    /**
     * Favorite state before the toggle; success applies its negation, and a failure in mode 0 sets
     * the like state back to it.
     */
    val flag: Boolean

    constructor(productViewModel: ProductItemViewModel, isFavorite: Boolean, viewModel: HomeFeedViewModel) {
        mode = 0
        owner = productViewModel
        flag = isFavorite
        data = viewModel
    }

    constructor(viewModel: SaleViewModel, productUuid: String, isFavorite: Boolean) {
        mode = 1
        owner = viewModel
        data = productUuid
        flag = isFavorite
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = owner as ProductItemViewModel
                val productTypeViewModel = data as HomeFeedViewModel

                when (p1 as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        viewModel.likeState().set(!flag)
                        val productUuid = viewModel.productUuid
                        val isFavorite = viewModel.likeState().get()
                        EventBus.post(FavoriteStatusChanged(productUuid, isFavorite, false))
                        // Reads back the value just set, so this branch runs when the product has
                        // just become a favorite.
                        if (viewModel.likeState().get()) {
                            val saleHomeFavorite = productTypeViewModel.favoriteSection

                            if (saleHomeFavorite != null) {
                                val sectionItems = saleHomeFavorite.items
                                val favoriteItems = sectionItems.filterIsInstance<FavoriteProductItem>()

                                // Any earlier entry for the same product is removed, so the
                                // product appears once, at the front.
                                val existingFavoriteProduct =
                                    favoriteItems.firstOrNull { it.product.productUuid == viewModel.productUuid }

                                if (existingFavoriteProduct != null) {
                                    sectionItems.remove(existingFavoriteProduct)
                                }

                                // The new item goes to index 0 with position 0 and shares the
                                // section's template info and listener.
                                sectionItems.add(
                                    0,
                                    FavoriteProductItem(
                                        viewModel,
                                        0,
                                        saleHomeFavorite.templateInfo,
                                        saleHomeFavorite.eventListener
                                    )
                                )

                                // The items shown ahead of any removed entry move one position down
                                favoriteItems.takeWhile { it !== existingFavoriteProduct }.forEach { it.position++ }

                                // Caps the list: past 21 elements, the element just before the
                                // last is removed, so 22 items lose index 20 and keep the final
                                // element.
                                if (sectionItems.size > 21) {
                                    sectionItems.removeAt(sectionItems.lastIndex - 1)
                                }

                                // The observable list is rebuilt from items so observers see the
                                // new order.
                                saleHomeFavorite.observableItems.run {
                                    clear()
                                    addAll(sectionItems)
                                }
                            }

                        } else {
                            // When the product was unfavorited, its matching entries stay in the
                            // section and only their like state is set to false.
                            val saleHomeFavorite = productTypeViewModel.favoriteSection

                            if (saleHomeFavorite != null) {
                                val removedUuid = viewModel.productUuid
                                saleHomeFavorite.items.mapNotNull { it as? FavoriteProductItem }
                                    .filter { it.product.productUuid == removedUuid }
                                    .forEach { it.product.likeState().set(false) }
                            }
                        }

                        // With no favorite section (ProductsLoadHandler clears it after a failed
                        // load), every FAVORITE template is loaded again; the loop runs over a
                        // copy of templates.
                        if (productTypeViewModel.favoriteSection == null) {
                            for (templateItem in productTypeViewModel.templates.toList()) {
                                if (templateItem.data()?.type == TemplateType.FAVORITE) {
                                    templateItem.data()?.let {
                                        productTypeViewModel.loadListTemplate(it, false)
                                    }
                                }
                            }
                        }

                        // Every pending impression pair holding the same product uuid takes the
                        // new like state.
                        for (pair in productTypeViewModel.pendingImpressions) {
                            val pairedProduct = pair.second as ProductItemViewModel
                            if (pairedProduct.productUuid == viewModel.productUuid) {
                                pairedProduct.likeState().set(viewModel.likeState().get())
                            }
                        }
                    }
                    else -> {
                        // Any non-success result sets the like state back to flag.
                        viewModel.likeState().set(flag)
                    }
                }
                return Unit
            }
            else -> {
                val viewModel = owner as SaleViewModel
                val productUuid = data as String

                when (p1 as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        // Only success changes the wish state; any other result is ignored.
                        viewModel.updateProductWish(productUuid, !flag)
                    }
                    else -> {}
                }
                return Unit
            }
        }
    }
}
