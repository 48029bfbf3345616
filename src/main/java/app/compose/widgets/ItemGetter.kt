/*
 * Reads the item at the given index, throwing when out of range, and returns null.
 */
package app.compose.widgets

class ItemGetter(val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val index = (p0 as Number).toInt()
        items[index]
        return null
    }
}
