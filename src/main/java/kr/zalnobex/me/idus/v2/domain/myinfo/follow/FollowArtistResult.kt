package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

/**
 * The first load of the followed-artists screen: the user's followed artists ([items]) and the
 * artists recommended to them ([recommend]), requested together.
 */
data class FollowArtistResult(
    val items: Items<FollowArtist>,
    val recommend: RecommendArtistResponse,
)
