/*
 * Resolves string resources through the given Context for the TitleProvider, ContextProvider and
 * StringProvider interfaces.
 */
package app.resources

import android.content.Context
import app.ui.config.ConfigProvider as ContextProvider
import provider.StringProvider
import title.TitleProvider

class ResourceStringProvider(override val context: Context, @JvmField val mode: Int) :
    TitleProvider, ContextProvider, StringProvider {
    override fun getString(_resId: Int): String {
        // Mode 0 and every other mode resolve through context.getString(_resId), so both paths
        // return the same string for the same id.
        return when (mode) {
            0 -> context.getString(_resId)
            else -> context.getString(_resId)
        }
    }

}
