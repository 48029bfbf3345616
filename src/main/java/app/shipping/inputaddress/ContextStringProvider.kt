/*
 * Resolves string resource ids through the wrapped Context to satisfy TitleProvider.
 */
package app.shipping.inputaddress

import android.content.Context
import title.TitleProvider

class ContextStringProvider(private val context: Context): TitleProvider {
    override fun getString(resId: Int): String = context.getString(resId)
}
