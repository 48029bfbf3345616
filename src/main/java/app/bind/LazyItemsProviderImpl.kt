/*
 * Serves item count, keys, content types and item composition for a lazy list from a
 * LazyListBuilder's intervals. keyIndexLookup is consulted first for keys and is the only source
 * for key-to-index lookups. Equality and hashing depend only on the builder, so two instances over
 * the same builder compare equal whatever their other constructor values are.
 */
package app.bind

import androidx.compose.foundation.lazy.LazyListState
import collection.KeyIndexMap
import collection.KeyIndexMaps
import composables.ComposableLambdas
import ui.subcompose.ItemIndexLookup
import app.callbacks.MultiComposeLambda
import app.coupon2.Composer

class LazyItemsProviderImpl(
    val lazyListState: LazyListState,
    val builder: LazyListBuilder,
    override val intervalList: IntervalList,
    override val keyIndexLookup: ItemIndexLookup
) : LazyItemsProvider {
    override val itemCount: Int
        get() = builder.intervals.size

    /**
     * A null key from keyIndexLookup falls back to the builder's own key for that index.
     */
    override fun getKey(index: Int): Any = keyIndexLookup.getKey(index) ?: builder.getKey(index)

    override fun getItemIndex(key: Any?): Int = keyIndexLookup.getIndex(key)

    override val keyIndexMap: KeyIndexMap
        get() = builder.keyIndexMap ?: KeyIndexMaps.EMPTY

    /**
     * Example: if the interval containing index 12 starts at 10, its type function is called with
     * 2.
     */
    override fun getContentType(index: Int): Any? {
        val interval = builder.intervals[index]
        return interval.value.type.invoke(index - interval.startIndex)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LazyItemsProviderImpl -> false
        else -> builder == other.builder
    }

    override fun hashCode(): Int = builder.hashCode()

    override fun renderItem(index: Int, key: Any?, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(-462424778)
        // Each of the three checks picks one of two bits. When none reports a change and changed
        // adds nothing, the OR is 2 or 16 or 128 = 146. Since 146 and 0x93 is still 146, the first
        // shouldExecute argument is then false.
        val trackedValue =
            (if (composer2.changedInt(index)) 4 else 2) or changed or (if (composer2.changed(key)) 32 else 16) or
            (if (composer2.changedInstance(this)) 256 else 128)
        if (composer2.shouldExecute((trackedValue and 0x93) != 146, trackedValue and 1)) {
            // The flags passed on trade places to match the argument order key, index. Key's bit
            // 32 becomes 32 shr 3 = 4, index's bit 4 becomes 4 shl 3 = 32, and 0xc00 is always
            // added.
            kotlin.jvm.internal.n_2.c(
                key,
                index,
                lazyListState.r,
                ComposableLambdas.remember(-824725566, NestedItem(this, index), composer2),
                composer2,
                (trackedValue shr 3 and 0xe) or 0xc00 or (trackedValue shl 3 and 0x70)
            )
        } else {
            composer2.skipToGroupEnd()
        }
        val scopeUpdateScope = composer2.endRestartGroup()
        if (scopeUpdateScope != null) {
            // The restart block stored here is a MultiComposeLambda holding this provider with the
            // same index, key and changed values.
            scopeUpdateScope.block = MultiComposeLambda(this, index, key, changed)
        }
    }
}
