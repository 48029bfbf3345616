/*
 * Resolves string resource ids through the held Context, and names the codes the view model uses
 * to pick its title.
 */
package kr.zalnobex.me.idus.v2.presentation.magazine.view

import android.content.Context
import resource.StringResourceProvider

class MagazineHomeStringProvider(
    val context: Context
) : StringResourceProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        MAGAZINE_TITLE
    }
}
