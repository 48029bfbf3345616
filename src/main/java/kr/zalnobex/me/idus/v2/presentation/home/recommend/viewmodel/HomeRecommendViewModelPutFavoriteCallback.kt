/*
 * Applies the result of a favorite toggle request for one product item. isFavorite is the state
 * before the toggle. On success the flag is flipped, a FavoriteChangedEvent is posted on the
 * EventBus, and the view model's session group and productPairs are brought in line. A newly
 * favorited item moves to the front of the session group entries, with growth capped at 21.
 * Unfavoriting clears the flag on matching entries. On failure the flag is set back to isFavorite.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import eventbus.EventBus
import event.FavoriteChangedEvent
import result.ApiResult
import product.BaseProductItem
import app.productlist.ProductListItem
import session.ProductEntry

internal class HomeRecommendViewModelPutFavoriteCallback(
    private val item: BaseProductItem,
    private val isFavorite: Boolean,
    private val viewModel: HomeRecommendViewModel,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        /**
         * 관심 카테고리 세션 찜 설정 / 세션 리스트 변경
         */
        val result = p1 as ApiResult<*>
        if (result is ApiResult.Success<*>) {
            item.apply {
                // Success stores the negation of the pre-request state. The event is posted with
                // isRequest false.
                favorite.set(isFavorite.not())
                EventBus.subject.onNext(
                    FavoriteChangedEvent(
                        isFavorite = favorite.get(),
                        isRequest = false,
                        productUuid = uuid,
                    ),
                )
            }

            if (item.favorite.get()) {
                if (viewModel.sessionGroupItem != null) {
                    // The item must be a ProductListItem here, or the cast throws.
                    val result = item as ProductListItem

                    // This snapshot is taken before the insert. Only entries that existed before
                    // are shifted, including one that is about to be removed.
                    val productEntries = viewModel.sessionGroupItem!!.entries.filterIsInstance<ProductEntry>()
                    val favoriteProductEntry = productEntries.find {
                        it.item.uuid == result.uuid
                    }
                    // Any existing entry with the same uuid is removed first, so the product
                    // appears once, at the front.
                    favoriteProductEntry?.let { viewModel.sessionGroupItem!!.entries.remove(it) }
                    viewModel.sessionGroupItem!!.entries.add(
                        0,
                        ProductEntry(result, 0, viewModel.sessionGroupItem!!.template.index, viewModel.sessionGroupItem!!.source),
                    )

                    productEntries.forEach {
                        it.position += 1
                    }
                    // Example: 21 entries plus the insert make 22. The second-to-last entry is
                    // then removed, so the last entry stays and the size returns to 21.
                    if (viewModel.sessionGroupItem!!.entries.size > 21) {
                        // 마지막 항목은 남기고 그 앞 항목을 제거
                        viewModel.sessionGroupItem!!.entries.removeAt(viewModel.sessionGroupItem!!.entries.lastIndex - 1)
                    }
                    // The observable list is rebuilt from entries, so observers see the new order
                    // in one clear-and-add pass.
                    viewModel.sessionGroupItem!!.observableEntries.clear()
                    viewModel.sessionGroupItem!!.observableEntries.addAll(
                        viewModel.sessionGroupItem!!.entries,
                    )
                }
            } else {
                if (viewModel.sessionGroupItem != null) {
                    viewModel.sessionGroupItem!!.entries.filterIsInstance<ProductEntry>()
                        .filter { entry -> entry.item.uuid == item.uuid }
                        .forEach { entry ->
                            entry.item.favorite.set(false)
                        }
                }
            }
            // Without a session group there is nothing to update in place, so the group is
            // reloaded instead.
            if (viewModel.sessionGroupItem == null) {
                viewModel.reloadSessionGroup()
            }
            // Every productPairs entry must hold a ProductListItem as its second value. Matching
            // uuids take the item's new favorite state.
            viewModel.productPairs.forEach {
                val currentItem = it.second as ProductListItem
                if (currentItem.uuid == item.uuid) {
                    currentItem.favorite.set(item.favorite.get())
                }
            }
        } else {
            // Restores the state from before the request.
            item.favorite.set(isFavorite)
        }
    }
}
