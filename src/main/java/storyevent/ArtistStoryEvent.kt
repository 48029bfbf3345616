package storyevent

import viewevent.ViewEvent
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse

/** Events of the artist story detail screen. */
sealed class ArtistStoryEvent : ViewEvent {
    /** Opens the product tab of the story's artist. */
    object OpenArtistProducts : ArtistStoryEvent()

    /** Taps on the comment section around the comments themselves. */
    sealed class Comments : ArtistStoryEvent() {
        /** The comment section's header was tapped. */
        object Header : Comments()

        /** The comment section's footer was tapped. */
        object Footer : Comments()
    }

    /** The image at [index] of the story [images] was tapped. */
    class ImageClick(val index: Int, val images: PrineLorDetailResponse?) : ArtistStoryEvent()

    /** Opens the comment editor. */
    object WriteComment : ArtistStoryEvent()

    /** Opens the product [productUuid] shown in the story. */
    class ProductClick(val productUuid: String) : ArtistStoryEvent()
}
