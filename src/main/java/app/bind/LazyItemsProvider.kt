/*
 * Item source that also exposes key-to-index lookup, a KeyIndexMap and the interval list backing
 * its items.
 */
package app.bind

import collection.KeyIndexMap
import lazylayout.KeyIndexLookup
import ui.subcompose.LazyItemsSource

interface LazyItemsProvider : LazyItemsSource {
    val keyIndexLookup: KeyIndexLookup

    val keyIndexMap: KeyIndexMap
    val intervalList: IntervalList
}
