/*
 * Supplies screen text from Android string resources; getTitle ignores its code argument and
 * always returns the no-items message, while getString resolves any resource id.
 */
package kr.zalnobex.me.idus.presentation.recent.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider
import androidx.annotation.StringRes

class RecentlyViewedProductStringProvider(
    private val context: Context
) : TitleProvider {

    enum class Code {
        EMPTY
    }

    override fun getTitle(code: Int): String = context.getString(R.string.idCl_History_NoItem)

    override fun getString(@StringRes id: Int): String =
        context.getString(id)
}
