/*
 * Orders items in one of two ways chosen by `kind`. Kind 0 uses values taken from each item by the
 * selector. Any other kind uses each item's key position from a key order.
 */
package app.collection

import app.dispatch6.CallbackDispatcher
import keyed.KeyOrder
import keyed.KeyedItem
import mapping.AddressMapper
import java.util.Comparator

class SelectorComparator(
    val kind: Int,
    val selector: Any
) : Comparator<Any?> {

    // Kind 0 compares the selector's results; any other kind compares the order of the items' keys.
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                // The selector must match the kind; a selector of the other type fails this cast
                // when the first pair is compared.
                val selector = selector as CallbackDispatcher
                AddressMapper.compareValues(
                    selector.invoke(a) as Comparable<*>?,
                    selector.invoke(b) as Comparable<*>?
                )
            }
            else -> {
                // Any kind other than 0 requires both items to be keyed items, or the cast fails.
                val keyOrder = selector as KeyOrder
                AddressMapper.compareValues(
                    keyOrder.orderOf((a as KeyedItem).key),
                    keyOrder.orderOf((b as KeyedItem).key)
                )
            }
        }
    }
}
