package resource

import androidx.annotation.StringRes
import title.TitleProvider

/**
 * Resolves string resources for code that has no Context of its own.
 */
interface StringResourceProvider : TitleProvider {
    override fun getString(@StringRes resId: Int): String
}
