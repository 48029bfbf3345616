/*
 * A StringProvider bound to a context, with Code naming the two follow-artist recommendation
 * titles.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

import android.content.Context
import provider.StringProvider

class FeedHomeStringProvider(
    override val context: Context
) : StringProvider {

    enum class Code {
        FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE,
        FOLLOW_ARTIST_RECOMMEND_TITLE,
    }
}
