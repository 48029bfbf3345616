/*
 * Resolves string resources through the given Android Context for the recently viewed product view
 * model.
 */
package kr.zalnobex.me.idus.v2.presentation.recent.view

import android.content.Context
import androidx.annotation.StringRes
import resource.StringResourceProvider

class RecentlyViewedProductStringProvider(
    private val context: Context
) : StringResourceProvider {

    override fun getString(@StringRes id: Int): String =
        context.getString(id)

    enum class Code {
        EMPTY
    }
}
