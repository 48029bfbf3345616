/*
 * Resolves string resource ids through the given Context for code that needs a
 * StringResourceProvider.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.product.view

import android.content.Context
import resource.StringResourceProvider

class ArtistProductStringProvider(private val context: Context) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        EMPTY
    }
}
