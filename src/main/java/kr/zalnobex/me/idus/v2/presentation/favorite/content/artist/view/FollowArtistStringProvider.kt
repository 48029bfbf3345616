/*
 * Maps each Code to a string resource and resolves it through the held Context; the when covers
 * every enum value, so a new Code needs its own branch there.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view

import android.content.Context
import kr.zalnobex.me.idus.R

class FollowArtistStringProvider(
    private val context: Context
) {

    fun getTitleFor(code: Code): String {
        return getString(
            when (code) {
                Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE -> R.string.follow_artist_empty_recommend_title
                Code.FOLLOW_ARTIST_RECOMMEND_TITLE -> R.string.follow_artist_recommend_title
            }
        )
    }

    /**
     * Resolves with the held context, so the text follows that context's current locale.
     */
    fun getString(id: Int): String = context.getString(id)

    enum class Code {
        FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE,
        FOLLOW_ARTIST_RECOMMEND_TITLE
    }
}
