/*
 * Abstracts locale handling: builds a Locale from a tag and returns a LocaleListCompat.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {

    fun getLocaleForTag(tag: String): Locale

    fun getSupport(): LocaleListCompat
}
