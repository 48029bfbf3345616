package kr.zalnobex.me.idus.domain.myinfo.follow

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

/** Results of the followed-artists screen's loads. */
sealed class FollowArtistResult {
    /**
     * The first load: the user's followed artists ([items]) and the artists recommended to them
     * ([recommend]), requested together.
     */
    data class FollowArtistsWithRecommend(
        val items: Items<FollowArtist>,
        val recommend: RecommendArtistResponse
    ) : FollowArtistResult()
}
