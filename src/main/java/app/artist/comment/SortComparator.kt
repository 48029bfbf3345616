/*
 * Sorts with one of two rules, chosen by key at construction. Key 0 orders CommentGroup entries
 * newest first, treating a null created time as 0. Any other key orders Scope objects by scopeUri,
 * from lowest to highest. Elements of the wrong type throw ClassCastException.
 */
package app.artist.comment

import com.google.android.gms.common.api.Scope

class SortComparator(
    val key: Int
)  : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when(key) {
            0 -> {
                val a = o1 as CommentGroup
                val b = o2 as CommentGroup
                (b.comment._created ?: 0L).compareTo(a.comment._created ?: 0L)
            }
            else -> {
                val a = o1 as Scope
                val b = o2 as Scope
                a.scopeUri.compareTo(b.scopeUri)
            }
        }
    }
}
