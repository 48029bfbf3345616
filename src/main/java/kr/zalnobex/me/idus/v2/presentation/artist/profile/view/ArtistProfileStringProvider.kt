/*
 * Resolves string resource ids through the supplied Context; Code.EMPTY picks the empty-profile
 * message in the profile load.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.view

import android.content.Context
import resource.StringResourceProvider

class ArtistProfileStringProvider(private val context: Context) : StringResourceProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        EMPTY
    }
}
