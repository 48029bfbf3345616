package util.collection

internal class MutableValueList<T : Any> : ValueList<T>() {

    @Suppress("UNCHECKED_CAST")
    private var elements = kotlin.arrayOfNulls<Any>(10) as Array<Any?>

    override var size = 0

    override fun put(index: Int, value: T) {
        // Growth doubles only once, so the index must stay below twice the capacity: from 10
        // slots, index 19 fits after growth, but 20 throws.
        if (elements.size <= index)
            elements = elements.copyOf(elements.size * 2)

        // Size counts filled slots, so overwriting a slot leaves it unchanged.
        if (elements[index] == null)
            size++

        elements[index] = value
    }

    /**
     * An index that is out of range or empty returns null, even though T is non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T = elements.getOrNull(index) as T

    override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {

        var index = -1

        override fun computeNext() {
            // skip empty slots up to the next stored value
            do {
                index++
            } while (index < elements.size && elements[index] == null)

            if (index >= elements.size) {
                done()

            } else {
                @Suppress("UNCHECKED_CAST")
                setNext(elements[index] as T)
            }
        }
    }
}
