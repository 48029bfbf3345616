/*
 * Compares list entries in one of three ways picked by the type code: files by a fixed-length
 * prefix of their names, indexed items by their index, and anything else as supported languages by
 * their own comparison.
 */
package app.sort

import indexing.IndexedItem
import java.io.File
import language.LanguageSupport

class SortComparator(val type: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when (type) {
        TYPE_FILE -> {
            val a = first as File
            val b = second as File
            // Names shorter than FileNamePrefix.LENGTH throw StringIndexOutOfBoundsException;
            // prefixes compare by char code, so "0a" sorts before "0b" and "A" before "a".
            val aHex = a.name.substring(0, FileNamePrefix.LENGTH)
            val bHex = b.name.substring(0, FileNamePrefix.LENGTH)
            aHex.compareTo(bHex)
        }
        TYPE_SORTABLE_SORT -> {
            val a = first as IndexedItem<*>
            val b = second as IndexedItem<*>
            a.index.compareTo(b.index)
        }
        else -> {
            LanguageSupport.SupportedLanguage.compare(
                first as LanguageSupport.SupportedLanguage,
                second as LanguageSupport.SupportedLanguage
            )
        }
    }

    companion object {
        internal const val TYPE_FILE = 0
        internal const val TYPE_SORTABLE_SORT = 1
    }
}
