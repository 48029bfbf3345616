/*
 * Dispatches on id to one of five two-argument bodies. Case 0 is a date predicate: it returns true
 * when date lies between start and end and does not fall on the same calendar day as any
 * unavailable date in the model. Case 2 composes ListContent with the captured items and modifier.
 * Case 3 composes one lazy-layout item, found by its key, and attaches a disposable effect tied to
 * that key. Any other id writes a size and an offset into two mutable states.
 */
package app.calendar

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.gift.shop.ResponseDispatcher
import listing.ListContent
import java.util.Calendar
import java.util.Date

/**
 * arg1 and arg2 are the captured values that the chosen case casts; id selects the case.
 */
class CalendarLambda(
    private val arg1: Any?,
    private val id: Int,
    private val arg2: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes id to 2, so the list and modifier are routed to the ListContent case; variant is not
     * used.
     */
    constructor(arg1: List<*>, arg2: Modifier, variant: Int) : this(arg1, 2, arg2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val model = arg1 as CalendarModel
                val date = arg2 as Date
                val start = p1 as Date
                val end = p2 as Date
                // Dates are compared by day of year and year rather than by instant, so the time
                // of day on either side does not matter; both calendars use the default time zone,
                // which sets where each day begins.
                val isUnavailable = model.unavailableDates.any { unavailable ->
                    val unavailableCalendar = Calendar.getInstance()
                    unavailableCalendar.firstDayOfWeek = Calendar.SUNDAY
                    unavailableCalendar.time = unavailable
                    val dateCalendar = Calendar.getInstance()
                    dateCalendar.firstDayOfWeek = Calendar.SUNDAY
                    dateCalendar.time = date
                    unavailableCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR) &&
                        unavailableCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                }
                // Start is inclusive, end is exclusive.
                val isInRange = (date.compareTo(start) == 0 || date.after(start)) && date.before(end)
                // An empty unavailable list makes isUnavailable false, so only the range decides
                // the result.
                !isUnavailable && isInRange
            }
            1 -> {
                val content = arg1 as MovableContent<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.javaClass
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                Unit
            }
            2 -> {
                val items = arg1 as List<*>
                val modifier = arg2 as Modifier
                val composer = p1 as Composer
                p2 as Int
                // The incoming flags are ignored; updateChangedFlags(1) passes the force bit so
                // ListContent composes rather than skips.
                ListContent(items, modifier, composer, updateChangedFlags(1))
                Unit
            }
            3 -> {
                val factory = arg1 as LazyLayoutItemContentFactory
                val item = arg2 as LazyLayoutItemContentFactory.CachedItemContent
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val itemProvider = factory.itemProvider()
                    // lastKnownIndex is a cached position, used only while it is in bounds and
                    // still maps to the same key.
                    var index = item.lastKnownIndex
                    val key = item.key

                    // The item may have moved; look its index up again by key.
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                        // A result of -1 means the key is gone; the cached index is then left as
                        // it was and no item is composed.
                        index = itemProvider.getIndex(key)
                        if (index != -1) {
                            item.lastKnownIndex = index
                        }
                    }

                    if (index != -1) {
                        // Each branch opens a replace group with its own key, so switching between
                        // a present and an absent item replaces the group's content instead of
                        // reconciling it.
                        composer.startReplaceGroup(-1664741271)
                        SkippableItem(itemProvider, factory.saveableStateHolder, index, item.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endReplaceGroup()

                    // The effect object is rebuilt on first composition or when a different item
                    // instance arrives; DisposableEffect itself restarts whenever key changes.
                    val invalid = composer.changedInstance(item)
                    var effect = composer.rememberedValue()
                    if (invalid || effect == Composer.Empty) {
                        effect = ResponseDispatcher(9, item)
                        composer.updateRememberedValue(effect)
                    }
                    DisposableEffect(
                        key,
                        effect as (DisposableEffectScope) -> DisposableEffectResult,
                        composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Writing both states notifies every reader of either value, which can schedule
                // recomposition.
                val sizeState = arg1 as MutableState<IntSize>
                val offsetState = arg2 as MutableState<Offset>
                val size = p1 as IntSize
                val offset = p2 as Offset
                sizeState.value = size
                offsetState.value = offset
                Unit
            }
        }
    }
}
