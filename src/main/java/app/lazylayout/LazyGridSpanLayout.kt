/*
 * Splits a width into a fixed number of slot sizes with spacing between them; FixedCountSpanLayout
 * instances are equal exactly when their counts match.
 */
package app.lazylayout

internal interface LazyGridSpanLayout {
    fun distributeSpans(width: Int, spacing: Int): ArrayList<Int>

    class FixedCountSpanLayout(count: Int) : LazyGridSpanLayout {

        private val count = count


        init {
            require(count > 0) { "Provided count should be larger than zero" }
        }

        override fun distributeSpans(width: Int, spacing: Int): ArrayList<Int> {

            // The width left after spacing is divided evenly, and the remainder goes one pixel
            // each to the first slots. For example, width 100, count 3 and spacing 9 leave 82,
            // giving 28, 27, 27.
            val mostPackedSize = (width - (count - 1) * spacing) / count

            val spansRemainder = (width - (count - 1) * spacing) % count

            return ArrayList<Int>(count).apply {
                repeat(count) {
                    add(mostPackedSize.plus(if (it < spansRemainder) 1 else 0))
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return (other is FixedCountSpanLayout && other.count == count)
        }

        override fun hashCode(): Int {
            return -count
        }
    }
}
