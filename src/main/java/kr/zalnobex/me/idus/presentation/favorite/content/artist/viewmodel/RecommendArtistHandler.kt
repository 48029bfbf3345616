/*
 * Handles a response of recommended artists. On success it stores the next cursor and logs
 * impressions. It maps the artists into items, adds them to both allList and the view model's
 * items, then posts the items and clears the loading flags. On error it marks the network status
 * as failed and shows the error; other states do nothing.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.artist.viewmodel

import artist.state.ArtistListState

import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.favorite.content.artist.log.FollowArtistLogService

import mapper.ArtistItemMapper

import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.viewmodel.FollowArtistViewModel

class RecommendArtistHandler(
    private val viewModel: FollowArtistViewModel,
) : (Resource<RecommendArtistResponse>) -> Unit {
    override fun invoke(response: Resource<RecommendArtistResponse>) {
        when (response) {
            is Resource.Success -> {
                val recommendItems = response.data
                viewModel.recommendCursor = recommendItems.nextCursor
                val list = viewModel.allList
                // The start index is one less than allList's size: with 3 entries already in
                // allList, the first new item gets index 2.
                val startPosition = list.size - 1

                viewModel.logService.impressionLogger.logImpressions(
                    FollowArtistLogService.buildRecommendArtistLogs(
                        viewModel.logService, false, recommendItems, startPosition, 1
                    )
                )

                // A null artists list becomes an empty list, so the post and the state reset still
                // happen.
                val newItems = recommendItems.artists?.mapIndexed { i, artist ->
                    ArtistItemMapper.recommendItem(
                        artist, i + startPosition, recommendItems.recommendId.orEmpty(), viewModel
                    )
                } ?: emptyList()
                // The same item objects go into both lists, so allList keeps the recommended items
                // that FollowArtistItemsHandler appends after the last page of followed artists.
                list.addAll(newItems)
                viewModel.items.addAll(newItems)

                viewModel.postItems(ArtistListState.Success(viewModel.items))
                with(viewModel.stateFields) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    isLoading.set(false)
                    isRefreshing.set(false)
                }
            }
            is Resource.Error -> {
                // The loading and refreshing flags are not cleared on this path.
                viewModel.stateFields.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.showError(response.throwable, false)
            }
            else -> { }
        }
    }
}
