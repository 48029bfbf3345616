/*
 * Supplies the magazine home title from string resources, returning it for any requested id.
 */
package kr.zalnobex.me.idus.presentation.magazine.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

class MagazineHomeStringProvider(
    private val context: Context
) : TitleProvider {

    enum class Code {
        MAGAZINE_TITLE
    }

    override fun getString(id: Int): String = context.getString(R.string.idus_magazine)
}
