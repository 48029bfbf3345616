/*
 * Collects values into a list of nullable elements, either one at a time or by spreading arrays,
 * collections, iterables and iterators into it. The list is filled in place, whether it was passed
 * in or created with a starting capacity.
 */
package app.filter

class ListBuilder2(val items: ArrayList<Any?>) {
    constructor(size: Int) : this(ArrayList<Any?>(size))

    fun add(value: Any?) {
        items.add(value)
    }

    /**
     * A null value adds nothing. An Iterator is drained, so it is used up afterwards. Any other
     * type throws.
     */
    fun addSpread(value: Any?) {
        when (value) {
            null -> {
            }

            is Array<*> -> if (value.isNotEmpty()) {
                items.ensureCapacity(items.size + value.size)
                items.addAll(value)
            }

            is Collection<*> -> items.addAll(value)
            is Iterable<*> -> {
                value.forEach {
                    items.add(it)
                }
            }

            is Iterator<*> -> {
                while (value.hasNext()) {
                    items.add(value.next())
                }
            }

            else -> {
                throw UnsupportedOperationException("Don't know how to spread " + value::class.java)
            }
        }
    }
}
