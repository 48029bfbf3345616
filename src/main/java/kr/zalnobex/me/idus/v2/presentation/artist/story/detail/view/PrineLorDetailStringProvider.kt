/*
 * Supplies the Context that IPrineLorDetailStringProvider requires and declares two string codes,
 * INPUT_COMMENT and DELETED_STORY.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.view

import android.content.Context
import tx.IPrineLorDetailStringProvider

class PrineLorDetailStringProvider(
    override val context: Context
) : IPrineLorDetailStringProvider {

    enum class Code {
        INPUT_COMMENT,
        DELETED_STORY
    }
}
