package app.compose.util

import androidx.compose.ui.text.b_2

class SpanStartComparator<T> : Comparator<T> {

    /**
     * Orders by the b field of b_2.c_2; any other element type throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as b_2.c_2<*>).b,
            (o2 as b_2.c_2<*>).b
        )
    }

}
