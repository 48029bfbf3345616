/*
 * Resolves string resource ids through the held Context; Code lists the message cases the view
 * model picks from.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.view

import android.content.Context
import provider.StringProvider

class FavoriteStringProvider(private val context: Context) : StringProvider {

    enum class Code {
        FAVORITE_EMPTY;
    }

    override fun getString(id: Int): String = context.getString(id)
}
