package app.ui.config

import android.content.Context
import title.TitleProvider

/**
 * Adds a Context to the title source for implementations that need resources.
 */
interface ConfigProvider: TitleProvider {
    val context: Context

    /** The text of the string resource [resId], read from [context]. */
    override fun getString(resId: Int): String = context.getString(resId)
}
