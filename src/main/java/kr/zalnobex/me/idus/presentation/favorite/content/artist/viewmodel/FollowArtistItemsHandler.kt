/*
 * Handles one page of followed artists and ignores every response that is not a success. It stores
 * the new cursor and logs impressions, with positions that continue from the current list size. It
 * then maps the artists into UI items and appends them to the view model's items. When no
 * next-page token remains, it also appends the recommended entries from allList and logs their
 * impressions. It then posts the combined list and clears the loading and refreshing flags.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.artist.viewmodel

import artist.state.ArtistListState

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.favorite.content.artist.log.FollowArtistLogService

import mapper.ArtistItemMapper

import org.json.JSONObject

import recommend.RecommendArtistItem

import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.viewmodel.FollowArtistViewModel

/**
 * Implements a function type, so an instance can be passed straight in as a response callback; it
 * mutates the cursor, items and state fields of the given view model.
 */
class FollowArtistItemsHandler(
    private val viewModel: FollowArtistViewModel,
) : (Resource<Items<FollowArtist>>) -> Unit {
    override fun invoke(response: Resource<Items<FollowArtist>>) {
        if (response is Resource.Success) {
            val followItems = response.data
            viewModel.cursor = followItems.cursor
            val holder = viewModel.items
            // This is the size before appending, so positions carry on across pages: with 20 items
            // already shown, the first new artist gets index 20.
            val startPosition = holder.size

            viewModel.logService.impressionLogger.logImpressions(
                FollowArtistLogService.buildArtistPositionLogs(
                    followItems.artists,
                    startPosition
                )
            )

            // If the artists list is null, nothing is appended or posted, but the state flags
            // below are still reset.
            val uiItems = followItems.artists?.mapIndexed { i, artist ->
                ArtistItemMapper.followItem(i + startPosition, artist, viewModel)
            }
            if (uiItems != null) {
                holder.addAll(uiItems)

                // The recommended artists follow once the last page of followed artists is loaded
                if (viewModel.cursor?.token.isNullOrEmpty()) {
                    val list = viewModel.allList
                    // The first JSON entry is the marker from createPositionJson(true); one entry
                    // per recommended item follows it.
                    val positions = mutableListOf<JSONObject>().apply {
                        add(FollowArtistLogService.createPositionJson(true))
                    }

                    positions.addAll(
                        list.filterIsInstance<RecommendArtistItem>()
                            .mapIndexed { i, item ->
                                JSONObject().apply {
                                    // Positions are 1-based and count only RecommendArtistItem
                                    // entries, so other entries in allList do not shift the
                                    // numbering.
                                    put("position", i.plus(1))
                                    put("artist_uuid", item.artistUuid)
                                    put("recommend_id", "r")
                                    put("model_type", item.modelType)
                                }
                            }
                    )
                    viewModel.logService.impressionLogger.logImpressions(positions)
                    // The whole of allList is appended, including entries that are not
                    // RecommendArtistItem, although only those were logged.
                    holder.addAll(list)
                }

                viewModel.postItems(ArtistListState.Success(holder))
            }
            // This runs for every success, even when the artists list was null and nothing was
            // posted.
            with(viewModel.stateFields) {
                networkStatus.set(NetworkStatus.SUCCESS)
                isLoading.set(false)
                isRefreshing.set(false)
            }
        }
    }
}
