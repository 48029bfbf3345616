/*
 * Draws a pageable month calendar in Compose. CalendarView owns the selected date, the shown month
 * and a pager. PageNavigation above the pager shows the month title with arrows, and each pager
 * page renders a CalendarGrid of CalendarDayCell items for calendarInfo.monthDays at that page
 * index. Taps travel from a cell through CalendarGrid up to CalendarView, which stores the date
 * and then calls the caller's callback. The month title is not read from the page index; it is
 * shifted by the page difference whenever the pager's current page changes, so displayedMonth and
 * shownPage must stay in step.
 */
package kr.zalnobex.me.idus.presentation.common.calendar

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.calendar.CalendarDay
import app.calendar.CalendarModel
import common.colorOf
import textstyle.resolveTextStyle
import modifier.appClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import theme.LocalAppTypography
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Colours follow the day's state. An active day is white when selected and gray_333 otherwise. An
 * inactive day is always gray_d9, even when selected. The lower label is white when selected and
 * gray_999 otherwise.
 */
@Composable
fun CalendarDayCell(
    modifier: Modifier,
    calendarDay: CalendarDay,
    selected: Boolean,
    onSelectedDate: (CalendarDay) -> Unit
) {
    val dayNumber = calendarDay.dayText
    val isActive = calendarDay.isActive
    val isToday = calendarDay.isToday
    val context = LocalContext.current

    val primaryColor = Color.White
    val textColor = when {
        isActive -> if (selected) primaryColor else colorOf(context, R.color.gray_333)
        else -> colorOf(context, R.color.gray_d9)
    }
    val subTextColor = if (selected) primaryColor else colorOf(context, R.color.gray_999)

    val resources = context.resources
    // Selection outranks today. A day that is both today and selected shows the
    // expected_departure_date string, not the today string. Any other day gets an empty label.
    val todayLabel = when {
        selected -> resources.getString(R.string.expected_departure_date)
        isToday -> resources.getString(R.string.today)
        else -> ""
    }

    // The clip comes before the click modifier and the content, so the selected fill drawn inside
    // is cut to the rounded corners. Click handling is tied to isActive.
    Column(
        modifier = modifier
            .padding(2.dp)
            .clip(RoundedCornerShape(4.dp))
            .appClickable(enabled = isActive) { onSelectedDate(calendarDay) }
    ) {
        // Days that can't be selected are shown struck through
        val dayText = buildAnnotatedString {
            if (isActive) {
                append(dayNumber)
            } else {
                withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                    append(dayNumber)
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Declared before the text column, so the fading fill is drawn underneath the numbers.
            // matchParentSize takes the Box's size without adding to how the Box is measured.
            androidx.compose.animation.AnimatedVisibility(
                visible = selected,
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorOf(context, R.color.gray_333))
                )
            }

            Column {
                Text(
                    text = dayText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = resolveTextStyle(LocalAppTypography.current.dayNumberStyle.copy(color = textColor))
                )
                Text(
                    text = todayLabel,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = resolveTextStyle(LocalAppTypography.current.dayLabelStyle.copy(color = subTextColor))
                )
            }
        }
    }
}

/**
 * The caller supplies scope because animateScrollToPage is a suspend call and cannot run from a
 * click lambda directly.
 */
@Composable
fun PageNavigation(
    scope: CoroutineScope,
    modifier: Modifier,
    title: String,
    pagerState: PagerState
) {
    val context = LocalContext.current

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The fixed 60dp spacers on both sides pull the arrows inward. The weighted title
            // takes whatever width is left between them.
            Spacer(modifier = Modifier.width(60.dp))

            // On page 0 the left arrow's click is disabled and it is tinted gray_ac. This stops
            // scrolls to page -1.
            val canGoPrevious = pagerState.currentPage > 0
            Icon(
                painter = painterResource(R.drawable.icon_arrow_left_p_5),
                contentDescription = "prev page",
                modifier = Modifier.clickable(enabled = canGoPrevious) {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                },
                tint = if (pagerState.currentPage > 0) {
                    colorOf(context, R.color.gray_333)
                } else {
                    colorOf(context, R.color.gray_ac)
                }
            )

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = resolveTextStyle(
                    LocalAppTypography.current.headerStyle.copy(color = colorOf(context, R.color.gray_333))
                )
            )

            // On the last page, pageCount - 1, the right arrow is disabled and greyed in the same
            // way. For example, with 12 pages, page 11 cannot go to 12.
            val canGoNext = pagerState.currentPage < pagerState.pageCount - 1
            Icon(
                painter = painterResource(R.drawable.icon_arrow_right_p_5),
                contentDescription = "next page",
                modifier = Modifier.clickable(enabled = canGoNext) {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
                tint = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    colorOf(context, R.color.gray_333)
                } else {
                    colorOf(context, R.color.gray_ac)
                }
            )

            Spacer(modifier = Modifier.width(60.dp))
        }
    }
}

/**
 * column is a page index, not a grid column. It picks which list in calendarInfo.monthDays this
 * grid shows.
 */
@Composable
fun CalendarGrid(
    modifier: Modifier,
    column: Int,
    date: Date?,
    calendarInfo: CalendarModel,
    onSelectedDate: (CalendarDay) -> Unit
) {
    Column(modifier = modifier) {
        WeekdayHeader()

        // Seven fixed columns lay the day list out row by row, one week per row, below the weekday
        // labels.
        LazyVerticalGrid(columns = GridCells.Fixed(7)) {
            // Selection uses equality. For java.util.Date this compares exact milliseconds, so the
            // stored date must match the day's date down to the time of day.
            items(calendarInfo.monthDays[column]) { day ->
                CalendarDayCell(
                    modifier = Modifier,
                    calendarDay = day,
                    selected = day.date == date,
                    onSelectedDate = onSelectedDate
                )
            }
        }
    }
}

/**
 * The remembered states take no keys. They are seeded from calendarInfo once, and a later
 * calendarInfo with a different selectedDate or displayedMonth does not reset them. The pager's
 * page count lambda, however, reads calendarInfo.pageCount each time it is asked.
 */
@Composable
fun CalendarView(
    modifier: Modifier = Modifier,
    calendarInfo: CalendarModel,
    onSelectedDate: (CalendarDay) -> Unit
) {
    val initialPage = calendarInfo.initialPage
    val scope = rememberCoroutineScope()

    val currentDate = remember { mutableStateOf(calendarInfo.selectedDate) }
    val displayedMonth = remember { mutableStateOf(calendarInfo.displayedMonth) }
    val shownPage = remember { mutableIntStateOf(initialPage) }

    val pagerState = rememberPagerState(initialPage = initialPage) { calendarInfo.pageCount }

    // Moves the displayed month by the number of pages scrolled
    LaunchedEffect(pagerState.currentPage) {
        // The offset is measured against the last page handled, not the initial page. For example,
        // with shownPage 5, a jump straight to page 7 gives an offset of 2 and moves March to May
        // in one step. On the first run the current page equals initialPage, so the offset is 0
        // and nothing changes.
        val offset = pagerState.currentPage - shownPage.intValue
        val month = displayedMonth.value
        // When there is no displayed month, the title stays empty. shownPage is still updated, so
        // later offsets are counted from the new page.
        if (offset != 0 && month != null) {
            displayedMonth.value = Calendar.getInstance().apply {
                time = month
                add(Calendar.MONTH, offset)
            }.time
        }
        shownPage.intValue = pagerState.currentPage
    }

    val primaryColor = Color.White

    Column(modifier = modifier.background(primaryColor)) {
        // A null month or a failed format both leave the navigation title as an empty string.
        val monthLabel = displayedMonth.value?.let { formatMonth(it) }.orEmpty()
        PageNavigation(
            scope = scope,
            modifier = Modifier.height(32.dp),
            title = monthLabel,
            pagerState = pagerState
        )

        // Every page reads the same currentDate. A day selected on one month page also shows as
        // selected when its date appears on another page.
        HorizontalPager(state = pagerState) { page ->
            CalendarGrid(
                modifier = Modifier.fillMaxWidth(),
                column = page,
                date = currentDate.value,
                calendarInfo = calendarInfo,
                // A tapped day becomes the marked one before the caller hears of it.
                onSelectedDate = { currentDate.value = it.date; onSelectedDate(it) }
            )
        }
    }
}

/**
 * Each label gets weight 1f, so the row splits evenly into as many columns as the weekdays array
 * has entries. This lines up with the seven-column grid when the array has seven entries.
 */
@Composable
fun WeekdayHeader() {
    val context = LocalContext.current
    Row(
        modifier = Modifier.height(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val weekdays = context.resources.getTextArray(R.array.weekdays).map { it.toString() }
        weekdays.forEach { label ->
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = resolveTextStyle(
                    LocalAppTypography.current.headerStyle.copy(
                        color = colorOf(LocalContext.current, R.color.gray_999)
                    )
                )
            )
        }
    }
}

/**
 * Formats as the year followed by the month number using Korean locale text, and builds a new
 * formatter on each call. Any exception turns into null instead of reaching the composable.
 */
private fun formatMonth(value: Date): String? = try {
    SimpleDateFormat("yyyy년 M월", Locale.KOREA).format(value)
} catch (e: Exception) {
    null
}
