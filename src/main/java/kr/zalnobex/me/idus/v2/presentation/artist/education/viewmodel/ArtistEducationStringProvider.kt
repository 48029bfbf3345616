/*
 * Resolves string resource ids through the held Android Context, so the education view model can
 * build text without holding a Context itself.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.education.viewmodel

import android.content.Context

import provider.StringProvider

class ArtistEducationStringProvider(private val context: Context) : StringProvider {

    enum class Code {
        EMPTY
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }
}
