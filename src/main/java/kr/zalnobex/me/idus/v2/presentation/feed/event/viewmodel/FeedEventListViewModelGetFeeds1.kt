/*
 * Handles the API result of a feed request. On success it adds the response items to the adapter
 * and the view model's feed list, then posts a Loaded state. On failure it marks a network error
 * and reports the exception. In every case it then updates the refreshing flag. Load1 does the
 * same job, but fills the adapter differently, reports a different flag with the error and updates
 * a different UI flag.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.event.viewmodel

import result.ApiResult
import kg.Function1
import kotlin.jvm.internal.Lambda
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import pk.update
import q10.FeedEventState
import u10.TagProductMapper

internal class FeedEventListViewModelGetFeeds1(
  private val viewModel: FeedEventListViewModel
) : Lambda<Unit>(1), Function1<ApiResult<*>, Unit> {
  override fun invoke(response: ApiResult<*>) {
    when (response) {
      is ApiResult.Success -> {
        val feed = response.data as Items<FeedEventItemResponse>

        viewModel.resetPaging()
        // Raw items go into the adapter at the current item count, before the mapped list below is
        // built.
        viewModel.adapter.addItems(viewModel.currentItems().size, feed.items)
        viewModel.cursor.set(feed.cursor)

        val list = TagProductMapper.map(
          list = feed.items ?: emptyList(),
          itemSize = viewModel.currentItems().size,
          type = TagProductType.FEED_EVENT,
          eventNotifier = viewModel,
          tagProductListener = viewModel.tagProductListener,
          adapter = viewModel.adapter
        )

        viewModel.feedItems.apply {
          addAll(list)
          viewModel.postState(FeedEventState.Loaded(viewModel.feedItems))
        }
      }

      is ApiResult.Failure -> {
        viewModel.uiState.errorState.set(NetworkStatus.FAILURE)
        viewModel.errorHandler.errorReporter.report(response.exception to true)
      }

      else -> Unit
    }
    // This runs after success, failure and any other result alike.
    viewModel.uiState.isRefreshing.update()
  }
}
