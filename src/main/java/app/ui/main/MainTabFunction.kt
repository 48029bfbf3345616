package app.ui.main

import androidx.camera.core.impl.l1_2
import androidx.compose.foundation.lazy.LazyListState
import analytics.Analytics
import app.compose.ObservedState
import app.lazylayout.KeyIndexMap
import app.lazylist.LazyListContent
import app.lazylist.LazyListItemProvider
import app.lazylist.ListItemScope
import app.ranges.IndexRange
import app.observer.CallbackRouter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.main.views.MainFragment

class MainTabFunction(
    val selector: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?
) : Function0<Any> {
    /**
     * Body chosen by selector, where 0 logs a tab click, 1 builds a list item provider, and
     * anything else runs a stub and releases its count.
     */
    override fun invoke(): Any {
        when (selector) {
            0 -> {
                val tabType = arg1 as MainFragment.MainTabType
                val tabTitle = arg2 as String?
                val tabUrl = arg3 as String?
                val objectName: Object? = when (tabType) {
                    MainFragment.MainTabType.HOME -> Object.today
                    MainFragment.MainTabType.COMMUNITY -> Object.story_all
                    MainFragment.MainTabType.BEST -> Object.popular_products
                    MainFragment.MainTabType.LIMITED_COUPON -> Object.limited_coupon
                    MainFragment.MainTabType.DISCOVERY -> Object.discovery_recommend
                    MainFragment.MainTabType.DISCOUNT -> Object.discount
                    else -> null
                }
                if (objectName != null) {
                    Analytics.logEvent(
                        null, PageName.home, Section.tab, null, EventName.CLICK,
                        objectName.name, null, null, null, null, null, null, 16329
                    )
                } else {
                    Analytics.logEvent(
                        null, PageName.home, Section.tab, null, EventName.CLICK,
                        tabTitle, ObjectType.tab_title, null, l1_2.t(PropertyKey.url, tabUrl), null, null, null, 16009
                    )
                }
                return Unit
            }
            1 -> {
                val contentState = arg1 as ObservedState
                val lazyListState = arg2 as LazyListState
                val itemScope = arg3 as ListItemScope
                val content = contentState.value as LazyListContent
                // The key index map is built from the list's current visible range together with
                // the content.
                val keyIndexMap = KeyIndexMap(lazyListState.e.e.value as IndexRange, content)
                return LazyListItemProvider(lazyListState, content, itemScope, keyIndexMap)
            }
            else -> {
                val value = arg1 as CallbackRouter.CallbackStub
                val refHolder = arg2 as CallbackRouter
                val intRef = arg3 as Ref.IntRef
                val stub: CallbackRouter.CallbackStub = value
                val counter: CallbackRouter = refHolder
                // The stub is run before the count is released.
                stub.run()
                val atomicCounter: AtomicInteger = counter.packedState
                val stubInternalValue: Int = intRef.element
                var currentValue: Int
                // Decrement only while bits 27..30 still hold this stub's index
                do {
                    currentValue = atomicCounter.get()
                } while (!atomicCounter.compareAndSet(currentValue, if ((currentValue ushr 27 and 0xf) == stubInternalValue) currentValue - 1 else currentValue))
                return Unit
            }
        }
    }
}
