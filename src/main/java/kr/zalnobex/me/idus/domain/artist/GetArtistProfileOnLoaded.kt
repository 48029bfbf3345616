package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.base.Item
import profile.ArtistProfileResponse
import resource.Resource

/**
 * Builds the profile response from the profile and its comment data.
 */
internal class GetArtistProfileOnLoaded(
    private val callback: (Resource<ArtistProfileResponse>) -> Unit
) : (Pair<Item<ArtistProfile>, ArtistItems>) -> Unit {

    override fun invoke(data: Pair<Item<ArtistProfile>, ArtistItems>) {
        // A null comment list becomes an empty list and null counts become 0, so the response
        // holds no nulls.
        callback.invoke(
            Resource.Success(
                ArtistProfileResponse(
                    artistProfile = data.first.item,
                    artistCommentPostList = data.second.items.orEmpty(),
                    artistCommentPostCount = data.second.commentPostCount ?: 0,
                    artistFeedPostCount = data.second.feedPostCount ?: 0
                )
            )
        )
    }
}
