/*
 * Implements the aliased config provider interface by exposing the given Context, and defines two
 * codes in a nested enum.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.view

import android.content.Context
import app.ui.config.ConfigProvider as IArtistStoryDetailStringProvider

class PrineLorDetailStringProvider(override val context: Context) : IArtistStoryDetailStringProvider {

    enum class Code {
        INPUT_COMMENT,
        DELETED_STORY
    }
}
