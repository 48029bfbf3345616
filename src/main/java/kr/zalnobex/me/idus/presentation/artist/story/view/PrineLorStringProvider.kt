/*
 * Resolves resource ids to strings through the held Context for StringProviders; Code holds only
 * EMPTY.
 */
package kr.zalnobex.me.idus.presentation.artist.story.view

import android.content.Context
import app.ui.config.ConfigProvider as StringProviders

class PrineLorStringProvider(
    override val context: Context
) : StringProviders {

    enum class Code {
        EMPTY
    }

    override fun getString(resId: Int): String = context.getString(resId)
}
