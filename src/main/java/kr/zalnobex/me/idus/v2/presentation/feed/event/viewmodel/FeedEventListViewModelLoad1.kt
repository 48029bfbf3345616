/*
 * Handles the API result of a load request. On success it stores the response cursor, maps the
 * items to tag product entries and appends them to the view model's feed list. It then replaces
 * the adapter contents with that whole list and posts a Loaded state. On failure it sets the
 * network error state and reports the exception paired with false, where the refresh handler
 * passes true.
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

internal class FeedEventListViewModelLoad1(
  private val viewModel: FeedEventListViewModel
) : Lambda<Unit>(1), Function1<ApiResult<*>, Unit> {
  override fun invoke(response: ApiResult<*>) {
    when (response) {
      is ApiResult.Success -> {
        viewModel.resetPaging()
        val feed = response.data as Items<FeedEventItemResponse>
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
          viewModel.adapter.setItems(viewModel.feedItems)
          viewModel.postState(FeedEventState.Loaded(viewModel.feedItems))
        }
      }

      is ApiResult.Failure -> {
        viewModel.uiState.errorState.set(NetworkStatus.FAILURE)
        viewModel.errorHandler.errorReporter.report(response.exception to false)
      }

      else -> Unit
    }
    // This is reached for every result, so the loading flag is updated even after a failure.
    viewModel.uiState.isLoading.update()
  }
}
