package mapping

import app.event3.EntityEventListener
import app.media3.VideoItemViewModel
import kr.zalnobex.me.idus.api.model.video.VideoInfo

/**
 * Maps a page of craft-clip list entries (kr.zalnobex.me.idus.presentation.shorts.paging.ShortsPagingSource) to
 * the player's video items, in order, with [eventNotifier] as their listener. A list entry carries no related
 * products, so the items hold none; missing ids become 0 and missing texts and URLs empty, as
 * shorts.mapping.ShortsVideoMapper maps a clip's detail (clip_url is the video URL, thumbnail_image the
 * thumbnail).
 */
fun List<VideoInfo>.mapWith(eventNotifier: EntityEventListener?): List<VideoItemViewModel> = map { video ->
    VideoItemViewModel(
        id = video.id ?: 0L,
        title = video.title ?: "",
        description = video.description ?: "",
        videoUrl = video.clipUrl ?: "",
        thumbnailUrl = video.thumbnailImage ?: "",
        productViewModels = emptyList(),
        eventNotifier = eventNotifier
    )
}
