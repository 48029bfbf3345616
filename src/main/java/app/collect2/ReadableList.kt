/*
 * Read-only list type with a sublist view that reads through to its source list by offset, without
 * copying.
 */
package app.collect2

import preconditions.checkBounds
import preconditions.checkIndex

internal interface ReadableList<E> : List<E>, Collection<E> {

    class SubListView<E>(
        private val source: ReadableList<E>,
        private val offset: Int,
        end: Int
    ) : AbstractList<E>(), ReadableList<E> {

        private val length: Int

        init {
            // The range must fit inside the source at construction; the length is then fixed even
            // if the source changes.
            checkBounds(offset, end, source.size)
            length = end - offset
        }

        override val size: Int
            get() = length

        override fun get(index: Int): E {
            checkIndex(index, length)

            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkBounds(fromIndex, toIndex, length)

            // Offset is added to both bounds, so nested views index the original source: a view at
            // offset 2 given subList(1, 3) reads source indices 3 to 4.
            return SubListView(source, fromIndex + offset, offset + toIndex)
        }
    }
}
