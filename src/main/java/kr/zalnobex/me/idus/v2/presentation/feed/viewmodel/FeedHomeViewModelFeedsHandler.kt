/*
 * Handles the result of a paged feed request. On success it stops loading, logs impressions,
 * stores the next cursor, appends the mapped view items to the view model's feeds and posts feeds
 * as content. On failure it marks the network status as failed and reports the error. Both
 * outcomes then hide the load-more indicator.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.viewmodel

import loading.LoadingIndicator
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.v2.presentation.feed.viewmodel.FeedHomeViewModel
import mapper.TagProductMapper
import result.ApiResult
import viewstate.FeedViewState

internal class FeedHomeViewModelFeedsHandler(private val viewModel: FeedHomeViewModel) :
    (ApiResult<Items<FeedInfo>>) -> Unit {

    override fun invoke(response: ApiResult<Items<FeedInfo>>) {
        when (response) {
            is ApiResult.Success -> {
                val feedInfo = response.data
                viewModel.stopLoading()

                // Logged before this page's mapped items are appended to feeds.
                logFeedImpressions(feedInfo.items)

                viewModel.cursor.value = feedInfo.cursor
                // The run block returns viewModel.feeds after addAll, so feeds here is the whole
                // accumulated list, not only this page.
                val feeds = TagProductMapper.map(
                    feedInfo.items.orEmpty(),
                    viewModel.currentItems().size,
                    TagProductClickFactory.TagProductType.FEED,
                    viewModel,
                    viewModel.stringProvider,
                    viewModel.logService
                ).run { viewModel.feeds.apply { addAll(this@run) } }

                viewModel.postState(FeedViewState.Content(feeds))
            }
            is ApiResult.Failure -> {
                viewModel.feedStatusHolder.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.errorReporter.get().report(Pair(response.error, true))
            }
        }

        LoadingIndicator.hide(viewModel.feedStatusHolder.loadingMore)
    }

    private fun logFeedImpressions(items: List<FeedInfo>?) {
        val currentCount = viewModel.currentItems().size
        viewModel.logService.logFeedImpressions(currentCount, items)
    }
}
