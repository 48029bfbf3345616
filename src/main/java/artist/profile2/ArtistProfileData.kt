/*
 * Groups an artist profile with its comments and the comment and follower counts.
 */
package artist.profile2

import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile

class ArtistProfileData(
    val artistProfile: ArtistProfile,
    val artistComment: List<ArtistProfileComment>,
    val commentCount: Int,
    val followerCount: Int,
)
