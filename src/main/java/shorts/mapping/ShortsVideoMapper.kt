/*
 * Turns a video-detail Result2 into one ShortsVideoItemViewModel for videoId and stores it in the
 * view model's detail map. On success, the response becomes a list of zero or one details. Each
 * detail is mapped with empty-string or 0 defaults for missing text and id, and the first result
 * is taken. A follow state already held in statusMap overrides the response's follow flag, so a
 * follow change made elsewhere is kept. Whatever the result, videoId is then removed from
 * _selectedItems, which ends its loading state.
 */
package shorts.mapping

import ui.artist.ArtistInfo2
import ui.artist.ShortsVideoItemViewModel
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.api.model.video.VideoDetailsResponse
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel as ShortsViewModel
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import app.util3.toBooleanOrFalse
import app.media3.VideoItemViewModel

class ShortsVideoMapper(
    private val viewModel: ShortsViewModel,
    private val videoId: Long
) : (Any?) -> Any {
    override fun invoke(response: Any?): Any {
        val result = response as Result2<*>
        if (result is Result2.Success<*>) {
            // A null value gives an empty list, so nothing is stored, but the loading state is
            // still cleared below.
            val detailList = listOfNotNull(result.value as VideoDetailsResponse?)
            val items = detailList.map { detail ->
                val artist = detail.artist
                val artistInfo = ArtistInfo2(
                    artistUuid = artist?.uuid ?: "",
                    artistName = artist?.name ?: "",
                    artistImage = artist?.profileImageUrl ?: "",
                    isFollowed = toBooleanOrFalse(artist?.isFollow)
                )
                // Each related product keeps its list index as its position, and a null product
                // list becomes empty.
                val products = detail.relatedProduct?.mapIndexed { i, p ->
                    ProductItemStateFactory.createItemState(
                        response = p,
                        position = i,
                        eventNotifier = viewModel
                    )
                } ?: emptyList()
                val videoItem = VideoItemViewModel(
                    id = detail.id ?: 0L,
                    title = detail.title ?: "",
                    description = detail.description ?: "",
                    videoUrl = detail.clipUrl ?: "",
                    thumbnailUrl = detail.thumbnailImage ?: "",
                    productViewModels = products,
                    eventNotifier = viewModel
                )
                ShortsVideoItemViewModel(
                    artistInfo = artistInfo,
                    videoItemViewModel = videoItem,
                    eventNotifier = viewModel
                )
            }
            var mapped = items.firstOrNull()

            if (mapped != null) {
                val itemInfo = mapped.artistInfo
                val followState = viewModel.statusMap.value[itemInfo.artistUuid]
                // The item is copied only when the stored state differs from its followed state;
                // with no entry in statusMap, the response's value stays.
                if (followState != null && followState != itemInfo.followedStateFlow.value) {
                    mapped = ShortsViewModel.copyWithFlag(mapped, followState)
                }

                val updated = mapped
                viewModel._detailInfoMap.update {
                    // Adds the entry for videoId, or replaces an existing one.
                    it + (videoId to updated)
                }
            }
        }

        viewModel._selectedItems.update { it - videoId } // 개별 영상 로딩 상태 해제
        return Unit
    }
}
