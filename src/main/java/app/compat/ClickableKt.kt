package app.compat

import app.locale.LocaleListCompat
import app.locale.LocaleProvider
import app.locale.LocaleWrapper
import java.util.Locale

/**
 * Locale provider for platforms before API 24, which have no LocaleList: the only supported
 * locale is the default one.
 */
class ClickableKt : LocaleProvider {

    override fun getLocaleForTag(tag: String): Locale = Locale.forLanguageTag(tag)

    override fun getSupport(): LocaleListCompat =
        LocaleListCompat(listOf(LocaleWrapper(Locale.getDefault())))
}
