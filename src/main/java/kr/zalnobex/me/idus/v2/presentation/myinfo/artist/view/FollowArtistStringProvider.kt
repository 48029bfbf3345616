/*
 * Resolves string resources by id through the given Context and lists recommendation-title codes.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view

import android.content.Context

class FollowArtistStringProvider(private val context: Context) {
    enum class Code {
        // 팔로잉 탭 - 팔로잉 작가 추천 title
        FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE,
        FOLLOW_ARTIST_RECOMMEND_TITLE
    }

    fun getString(id: Int): String = context.getString(id)
}
