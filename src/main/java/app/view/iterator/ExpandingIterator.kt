package app.view.iterator

/**
 * Depth-first iterator: after each element it descends into the iterator returned by [expander],
 * and returns to the enclosing iterators once the current one is exhausted.
 */
internal class ExpandingIterator<T>(
    start: ViewGroupIterator,
    val expander: (T) -> Iterator<T>?
) : Iterator<T> {

    @Suppress("UNCHECKED_CAST")
    private var current: Iterator<T> = start as Iterator<T>

    private val stack = mutableListOf<Iterator<T>>()

    override fun hasNext(): Boolean = current.hasNext()

    /**
     * Once the current iterator is exhausted and has no descendants, this unwinds to the nearest
     * ancestor that still has elements, so hasNext() only needs to check the current iterator.
     */
    override fun next(): T {
        val next = current.next()
        val descendant = expander.invoke(next)
        // An empty or null descendant is never pushed, which keeps every stacked iterator
        // resumable.
        if (descendant != null && descendant.hasNext()) {
            stack.add(current)
            current = descendant
        } else {
            while (!current.hasNext() && stack.isNotEmpty())
                current = stack.removeLast()
        }
        return next
    }
}
