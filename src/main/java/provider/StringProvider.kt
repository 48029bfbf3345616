package provider

import androidx.annotation.StringRes
import title.TitleProvider

/**
 * A screen's texts, read from string resources; view models take it instead of a Context.
 */
interface StringProvider : TitleProvider {
    override fun getString(@StringRes resId: Int): String
}
