/*
 * Renders one pager page as a calendar grid. It reads the current selected date, remembers a
 * date-click handler built from the pager scope, coroutine scope, change callback, month state,
 * pager state and selection state, and then passes the page index, selection, model and handler to
 * CalendarGrid.
 */
package app.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kr.zalnobex.me.idus.presentation.common.calendar.CalendarDateSelectionHandler
import kr.zalnobex.me.idus.presentation.common.calendar.CalendarGrid
import java.util.Date

/**
 * Content of one HorizontalPager page: the calendar grid of that page.
 */
class CalendarPagerPage(
    private val model: CalendarModel,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val onDateChange: (Any?) -> Unit,
    private val selectedDateState: MutableState<Date?>,
    private val monthState: MutableState<Any?>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: PagerScope, p2: Int, p3: Composer, p4: Int) {
        val composer = p3
        val index = p2
        val content = p1

        val modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 12.dp)
        // Reading the state here subscribes this page to selection changes, so a new selection
        // recomposes it.
        val currentSelectedDate = selectedDateState.value

        // The click handler is remembered until the scope, pager state, callback or pager scope change.
        val invalid = composer.changedInstance(coroutineScope) or composer.changed(pagerState) or
            composer.changed(onDateChange) or composer.changedInstance(content)
        // selectedDateState and monthState are not part of the check, so replacing only those
        // keeps the handler remembered earlier.
        var onDateClick = composer.rememberedValue()
        if (invalid || onDateClick == Composer.Empty) {
            val handler = CalendarDateSelectionHandler(
                content,
                coroutineScope,
                onDateChange,
                monthState,
                pagerState,
                selectedDateState,
            )
            composer.updateRememberedValue(handler)
            onDateClick = handler
        }

        // (p4 and 0x70) keeps the caller's flags for the page index, and 6 marks the modifier as
        // static; for example, p4 = 0x32 gives 0x36.
        @Suppress("UNCHECKED_CAST")
        CalendarGrid(
            modifier,
            index,
            currentSelectedDate,
            model,
            onDateClick as (Any?) -> Unit,
            composer,
            (p4 and 0x70) or 6,
        )
    }
}
