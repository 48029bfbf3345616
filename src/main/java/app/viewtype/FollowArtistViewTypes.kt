package app.viewtype

import app.favorite3.FollowArtistItem
import app.presentation.listitem.ItemKeyModel
import app.presentation.listitem.ItemModel
import followempty.FollowEmptyItem
import followrecommend.FollowRecommendHeaderItem
import followrecommend.FollowRecommendItem
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistViewType

/**
 * Row type of an item of the follow artist list: the recommend header row ([ItemKeyModel]), the
 * recommended artist rows ([ItemModel]), the empty placeholder, and otherwise a followed artist.
 * FollowArtistAdapter creates the holder for the type from its ordinal.
 */
fun toFollowArtistViewType(item: FollowArtistItem): FollowArtistViewType = when (item) {
    is FollowEmptyItem -> FollowArtistViewType.FOLLOW_EMPTY
    is ItemKeyModel, is FollowRecommendHeaderItem -> FollowArtistViewType.FOLLOW_RECOMMEND_HEADER
    is ItemModel, is FollowRecommendItem -> FollowArtistViewType.FOLLOW_RECOMMEND
    else -> FollowArtistViewType.FOLLOW_ARTIST
}
