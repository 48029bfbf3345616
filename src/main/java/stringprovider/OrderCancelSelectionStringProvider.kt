package stringprovider

import android.content.Context
import title.TitleProvider

/**
 * Supplies localized text from the given context for the order cancel selection screen.
 */
class OrderCancelSelectionStringProvider(val context: Context) : TitleProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }
}
