package app.ui.config

import android.content.Context
import title.TitleProvider

/**
 * Adds a Context to the title source for implementations that need resources.
 */
interface ConfigProvider: TitleProvider {
    val context: Context
}
