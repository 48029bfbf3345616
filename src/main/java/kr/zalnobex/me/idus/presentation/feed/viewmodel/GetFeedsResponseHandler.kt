/*
 * Handles the result of a paged feed request. On success it stores the next cursor and turns the
 * returned feeds into product-tagged items, offset by the current item count. It appends them to
 * the view model's list and publishes a Loaded state. On error it sets the network status to
 * FAILURE and hands the exception to the view model.
 */
package kr.zalnobex.me.idus.presentation.feed.viewmodel

import binding.FieldBinder
import feedmapper.newFeedItemsWithProductTags
import feedstate.FeedHomeState
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import resource.Resource

class GetFeedsResponseHandler(
    private val viewModel: FeedHomeViewModel
) : Function1<Resource<*>, Unit> {

    override operator fun invoke(result: Resource<*>) {
        when (result) {
            is Resource.Success<*> -> {
                viewModel.beginResponse()
                val items = result.data as Items<FeedInfo>
                val feeds = items.items

                // 기능 로깅
                viewModel.logService.logFeeds(feeds, viewModel.currentItems().size)

                // 페이지네이션 커서 설정
                viewModel.cursor.k(items.cursor)

                // 프로덕트 태그가 있다면 추가된 상품 태그 변환
                val updatedItemWithProductTags = feeds.orEmpty().newFeedItemsWithProductTags(
                    offset = viewModel.currentItems().size,
                    feedType = TagProductClickFactory.TagProductType.FEED,
                    clickListener = viewModel,
                    stringProvider = viewModel.stringProvider,
                    logService = viewModel.logService
                )

                // 현재까지 목록 구성
                val pList = viewModel.items.apply {
                    // The new items are appended to viewModel.items in place, so pList is that
                    // same list and not a copy.
                    addAll(updatedItemWithProductTags)
                }

                // 상태 갱신
                viewModel.updateState(FeedHomeState.Loaded(items = pList))

            }

            is Resource.Error -> {
                viewModel.observables.status.set(NetworkStatus.FAILURE)
                viewModel.handleError(result.exception, recovered = true)
            }

            else -> {}
        }
        // Placed after the when, so the load-more indicator is hidden after a success, an error
        // and any other result type.
        FieldBinder.hideLoading(viewModel.observables.loadingMore)
    }
}
