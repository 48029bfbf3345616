package app.locale

/**
 * The platform's preferred locales, in order, as LocaleWrapper items. Two lists are equal when
 * they hold the same language tags in the same order.
 */
class LocaleListCompat(val localeList: List<LocaleWrapper>) : Collection<LocaleWrapper> by localeList {

    operator fun get(index: Int): LocaleWrapper = localeList[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleListCompat) return false
        return localeList == other.localeList
    }

    override fun hashCode(): Int = localeList.hashCode()

    override fun toString(): String = localeList.joinToString(",")
}
