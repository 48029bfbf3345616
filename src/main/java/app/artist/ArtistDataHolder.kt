/*
 * Holds an ArtistApi and defines FollowArtistModel, which pairs the followed-artist items with the
 * recommended-artist response.
 */
package app.artist

import api2.ArtistApi
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

class ArtistDataHolder(
    val apis: ArtistApi
) {

    data class FollowArtistModel(
        val followArtistList: Items<FollowArtist>,
        val recommendArtistResponse: RecommendArtistResponse
    )
}
