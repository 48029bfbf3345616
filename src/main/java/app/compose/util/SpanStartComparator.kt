/*
 * Sorts annotated-string ranges in ascending order of their start offset; elements that are not
 * AnnotatedString.Range fail the cast.
 */
package app.compose.util

import androidx.compose.ui.text.AnnotatedString

class SpanStartComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as AnnotatedString.Range<*>).start,
            (o2 as AnnotatedString.Range<*>).start
        )
    }

}
