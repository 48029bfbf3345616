/*
 * Applies the outcome of a favorite toggle request, where isFavorite is the state before the
 * request. On success the product's state flips and a FavoriteChangedEvent is posted. The favorite
 * section's contents are then updated, the section is loaded if absent, and matching products in
 * productPairs take the new state. On failure the prior state is restored.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import productinfo.ProductItemData
import sale.bus.EventBus
import busevent.FavoriteChangedEvent
import kotlin.jvm.internal.Lambda
import pu.FavoriteProductItem
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelPutFavorite1(
    private val favoriteItem: ProductItemData,
    private val isFavorite: Boolean,
    private val viewModel: HomeRecommendViewModel
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?): Unit {
        val res = result as Resource<*>
        val favoriteItem = favoriteItem
        val isFavorite = isFavorite
        val viewModel = viewModel
        when (res) {
            is Resource.Success<*> -> {
                // Success means the toggle took effect, so the stored state is the inverse of the
                // pre-request value.
                val newValue = !isFavorite

                favoriteItem.favoriteState().setFavorite(newValue)
                EventBus.post(
                    FavoriteChangedEvent(
                        favoriteItem.favoriteState().isFavorite,
                        false,
                        favoriteItem.productUuid()
                    )
                )
                with(viewModel) {
                    val section = favoriteSection
                    if (favoriteItem.favoriteState().isFavorite) {
                        section?.run {
                            contents.run {
                                // Snapshot of the favorite entries taken before the insert. An
                                // existing entry for the same product is removed so the product
                                // appears once, at the head.
                                val currentBPF =
                                    filterIsInstance<FavoriteProductItem>()
                                currentBPF.find {
                                    it.product.productUuid() == favoriteItem.productUuid()
                                }?.let { remove(it) }
                                add(
                                    0,
                                    FavoriteProductItem(
                                        favoriteItem,
                                        0,
                                        request.sumUuid,
                                        eventNotifier
                                    )
                                )
                                // Every snapshotted entry moves back one place, so the old head at
                                // 0 becomes 1, behind the new item.
                                currentBPF.forEach { ++it.position }
                                // Adding one entry to 21 gives 22, so one entry is removed and the
                                // size returns to 21.
                                if (size > 21) {
                                    // trims the entry just before the last one
                                    removeAt(lastIndex - 1)
                                }
                                // bookmarkProductList is refilled with the full contents, so it
                                // mirrors the section in the same order.
                                bookmarkProductList.clear()
                                bookmarkProductList.addAll(this)
                            }
                        }
                    } else {
                        section?.run {
                            // Unfavorited entries stay in the section and are only marked as not
                            // favorite.
                            favoriteItem.productUuid().let { changedId ->
                                contents.run {
                                    filterIsInstance<FavoriteProductItem>()
                                        .filter { it.product.productUuid() == changedId }
                                        .forEach { it.product.favoriteState().setFavorite(false) }
                                }
                            }
                        }
                    }
                    // Without a section there was nothing to update above, so the section is
                    // loaded instead.
                    if (favoriteSection == null) {
                        loadFavoriteSection()
                    }
                    productPairs.forEach { adv ->
                        adv.second.run {
                            if (productUuid() == favoriteItem.productUuid()) {
                                favoriteState().setFavorite(favoriteItem.favoriteState().isFavorite)
                            }
                        }
                    }
                }
            }
            else -> {
                // On any non-success result, the pre-request value is written back.
                favoriteItem.favoriteState().setFavorite(isFavorite)
            }
        }
    }
}
