/*
 * Collects lazy-list content into a MutableIntervalList by running the given content lambda
 * against itself during construction, so a new instance is already filled. addItems adds one
 * interval of count entries per call. addItem and addStickyHeader each add a single-entry
 * interval, and sticky headers also record their item index in a KeyIndexMap that is created on
 * first use.
 */
package app.bind

import androidx.compose.runtime.internal.ComposableLambdaImpl
import collection.KeyIndexMap
import app.ui.compose.ComposeLambda
import animation.ContentTypeFunction
import app.gift.shop.ResponseDispatcher
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import ui.subcompose.LazyItemsBuilder

class LazyListBuilder(
    content: (LazyListBuilderScope) -> Unit
) : LazyItemsBuilder<LazyItemDescriptor>(), LazyListBuilderScope {
    var keyIndexMap: KeyIndexMap? = null
    override val intervals = MutableIntervalList()

    /**
     * Placed after keyIndexMap and intervals so that both are initialized before content calls
     * back into the add methods.
     */
    init {
        content.invoke(this)
    }

    override fun addItems(
        count: Int,
        key: ((index: Int) -> Any?)?,
        type: (index: Int) -> Any?,
        composable: ComposableLambdaImpl
    ) {
        val item = LazyItemDescriptor(key, type, composable)
        intervals.addInterval(count, item)
    }

    override fun addStickyHeader(composable: ComposableLambdaImpl) {
        var keyIndexMap = this.keyIndexMap
        if (keyIndexMap == null) {
            keyIndexMap = KeyIndexMap()
            this.keyIndexMap = keyIndexMap
        }
        // intervals.size is the total item count, which is the index the header is about to take.
        // For example, after five items the header is recorded and wrapped with index 5.
        keyIndexMap.add(intervals.size)

        val index = intervals.size
        addItem(
            "category_filter",
            ComposableLambdaImpl(-1588696110, CategoryTabBubbleDeco(composable, index), true)
        )
    }

    override fun addItem(
        key: Any?,
        composable: ComposableLambdaImpl
    ) {
        // A null key leaves the key function null instead of wrapping it.
        val keyFunction = if (key != null) ResponseDispatcher(6, key) else null
        val contentType = ContentTypeFunction(10)
        val content = ComposeLambda(1, composable)
        val item = LazyItemDescriptor(keyFunction, contentType, ComposableLambdaImpl(-857469575, content, true))
        intervals.addInterval(1, item)
    }
}
