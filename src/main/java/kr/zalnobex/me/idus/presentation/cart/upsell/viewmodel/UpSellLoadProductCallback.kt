/*
 * Turns the response to the cart up-sell product list request into view model state. A success
 * converts each product into a view item, extends or resets the product mapper, appends the items,
 * stores the page numbers and publishes the list. An error hides the load-more item when a further
 * page was being loaded, and otherwise marks the whole list as failed. Any other response clears
 * the loading flag and publishes the current items without the load-more item.
 */
package kr.zalnobex.me.idus.presentation.cart.upsell.viewmodel

import action.UpSellAction
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import util.hide
import util.show
import productitem.createProductItem
import resource.Resource
import viewitem.ProductViewItem

/**
 * 장바구니 추천 상품 목록 조회 응답 콜백
 *
 * 상품 목록 데이터를 추출
 * 뷰아이템 리스트에 할당
 * 상품정보를 맵핑
 * 페이지네이션 정보 업데이트
 * 조건에 따라 뷰아이템 리스트에 더보기 아이템 추가
 */
internal class UpSellLoadProductCallback(private val viewModel: UpSellProductListViewModel) :
    (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        with(viewModel) {
            loading.products.show()
            loading.more.show()

            val items = items
            val status = status
            val loadMoreItem = loadMoreItem

            when (response) {
                is Resource.Success -> {
                    status.set(NetworkStatus.SUCCESS)
                    // The load-more entry is removed before positions are counted, so new
                    // positions follow straight after the real items.
                    items.remove(loadMoreItem)

                    val data = response.data as ProductListResponse

                    // Positions continue from the existing items. For example, with 10 items and a
                    // page of 3 products, the new items get positions 10, 11 and 12.
                    val pageItems = data.products?.mapIndexed { index, product ->
                        val item = createProductItem(
                            product,
                            items.size + index,
                            listener = this
                        )

                        ProductViewItem(item)
                    }.orEmpty()

                    // When a further page is loading, the mapper is extended at the old item
                    // count. Otherwise it is rebuilt from this page alone.
                    if (isLoadingMore) {
                        productMapper.update(items.size, data.products.orEmpty())
                    } else {
                        productMapper.init(data.products.orEmpty())
                    }

                    items.addAll(pageItems)

                    // If there is no pagination, both values fall back to 0.
                    currentPage = data.pagination?.page ?: 0
                    lastPage = data.pagination?.totalPages ?: 0

                    // For example, page 3 with a total of 2 appends the load-more item, while page
                    // 1 with a total of 2 does not.
                    if (currentPage > lastPage) {
                        items.add(loadMoreItem)
                    }

                    loadMoreItem.visible.show()

                    isLoadingMore = false

                    dispatch(UpSellAction.Loaded(items))
                }
                is Resource.Error -> {
                    // isLoadingMore is not reset here, so it stays true after an error.
                    if (isLoadingMore) {
                        loadMoreItem.visible.hide()
                    } else {
                        status.set(NetworkStatus.FAILURE)
                    }
                }
                else -> {
                    isLoadingMore = false

                    status.set(NetworkStatus.SUCCESS)
                    items.remove(loadMoreItem)

                    dispatch(UpSellAction.Loaded(items))
                }
            }
        }
    }
}
