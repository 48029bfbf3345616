package results

import app.compose.holder.SentCouponItem
import app.coupon.model.CouponItemMapper
import coupon2.CouponState
import kr.zalnobex.me.idus.api.model.coupon.SentCouponListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import network.state.StatusViewModel
import result.ApiResult

/**
 * A result callback of a list request, [kind] telling the lists apart; it is handed the request's
 * ApiResult (Success with the response, Empty, or Failure with the error).
 *
 * Kind 9: a page of the sent coupon list (StatusViewModel.fetchItems). As the my-coupon list
 * handles its pages: the page and the last page are taken from the answer's pagination, the next
 * page is kept while the answered page is before the last; the first page after a reload replaces
 * the rows, later pages are appended, and the notice row (the view model's buffer) stays last while
 * more pages follow; the rows are posted as CouponState.Items2. An error goes to postError.
 */
class ResultCallback(private val kind: Int, private val target: Any) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            9 -> {
                val viewModel = target as StatusViewModel
                // Taken before the cursors are overwritten: true only for the first page after a reload.
                val initial = viewModel.nextCursor == null
                viewModel.loadState.isLoading.set(false)
                when (result) {
                    is ApiResult.Success<*> -> {
                        val response = result.data as SentCouponListResponse
                        val pagination = response.pagination
                        val page = pagination?.page
                        viewModel.lastPage = pagination?.totalPage
                        viewModel.nextCursor =
                            if (page != null && pagination.totalPage != null && page < pagination.totalPage) page + 1 else null
                        if (initial) {
                            viewModel.pending.clear()
                        }
                        viewModel.pending.remove(viewModel.buffer)
                        val items = response.items
                        if (!items.isNullOrEmpty()) {
                            viewModel.cursor = page
                            viewModel.pending.addAll(items.map {
                                SentCouponItem(CouponItemMapper.toCouponItem(it, viewModel.stringProvider, viewModel))
                            })
                            if (viewModel.nextCursor != null) {
                                viewModel.pending.add(viewModel.buffer)
                            }
                        }
                        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                        // The screen's flags (as the v2 view model sets hasItems and totalCount after each page): the
                        // list shows while it has rows, the empty view otherwise, and the title counts the sent coupons.
                        viewModel.eventQueue.listVisible.set(viewModel.pending.isNotEmpty())
                        viewModel.eventQueue.empty.set(viewModel.pending.isEmpty())
                        viewModel.eventQueue.count.set(pagination?.totalItemSize ?: items?.size ?: 0)
                        viewModel.onEntityAdded(CouponState.Items2(ArrayList<Any>(viewModel.pending.filterNotNull())))
                    }
                    is ApiResult.Empty<*> -> {
                        // No sent coupon (on the first page the list empties); no further page.
                        viewModel.nextCursor = null
                        if (initial) {
                            viewModel.pending.clear()
                            viewModel.eventQueue.listVisible.set(false)
                            viewModel.eventQueue.empty.set(true)
                            viewModel.eventQueue.count.set(0)
                            viewModel.onEntityAdded(CouponState.Items2(ArrayList<Any>()))
                        }
                        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                    }
                    is ApiResult.Failure<*> -> {
                        viewModel.networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.postError(result.error, false)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        return Unit
    }
}
