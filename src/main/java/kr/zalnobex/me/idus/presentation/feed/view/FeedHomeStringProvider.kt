/*
 * Turns feed-home title codes into Android string resources read through the given context. The
 * when in titleFor covers every Code with one resource, so adding a Code needs a branch there.
 * getString only passes through to titleFor.
 */
package kr.zalnobex.me.idus.presentation.feed.view

import android.content.Context
import kr.zalnobex.me.idus.R
import app.ui.config.ConfigProvider as StringProvider

class FeedHomeStringProvider(override val context: Context) : StringProvider {
    fun getResourceString(resId: Int): String {
        return context.getString(resId)
    }

    /** [titleFor] under the name the feed callers use. */
    fun getString(code: Code): String = titleFor(code)

    fun titleFor(code: Code): String {
        return when (code) {
            Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE -> getResourceString(R.string.follow_artist_empty_recommend_title)
            Code.FOLLOW_ARTIST_RECOMMEND_TITLE -> getResourceString(R.string.follow_artist_recommend_title)
        }
    }

    enum class Code {
        FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE,
        FOLLOW_ARTIST_RECOMMEND_TITLE
    }
}
