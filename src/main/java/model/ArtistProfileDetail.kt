package model

import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile

/**
 * An artist's profile together with the first page of comments on it: [totalCommentCount] is the
 * number of all comments and [commentPageSize] the number the page holds.
 */
data class ArtistProfileDetail(
    val profile: ArtistProfile,
    val comments: List<ArtistProfileComment>,
    val totalCommentCount: Int,
    val commentPageSize: Int,
)
