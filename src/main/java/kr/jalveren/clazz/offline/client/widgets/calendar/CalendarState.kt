package kr.jalveren.clazz.offline.client.widgets.calendar

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.TreeMap

/**
 * Working state of a booking calendar built from its [CalendarModel]: CalendarDataObserver groups
 * the available dates by month into [dayMap], and [postAdapterUpdate] publishes the month pages,
 * earliest month first, to [pages].
 */
class CalendarState(val model: CalendarModel) {

    val dateSource: CalendarModel.AvailableDates get() = model.availableDates

    /** The page-building pipeline; replaced on every rebuild. */
    val compositeDisposable = CompositeDisposable()

    /** Selected-day colours for every page, null when the style leaves them to the theme. */
    val selection: CalendarPage.Selected? = model.style.let { style ->
        val background = style.selectedBackgroundColor
        val text = style.selectedTextColor
        if (background != null && text != null) CalendarPage.Selected(background, text) else null
    }

    /** The shown range taken from the options. */
    val period: Period get() = Period(model.options.minDate, model.options.maxDate)

    val selectedDate: ObservableField<Date> get() = model.selectedDate

    /** Month key (first day of the month) to that month's page and its available dates. */
    val dayMap: MutableMap<Date, Pair<CalendarPage, List<Date>>> = TreeMap(AscendingDateComparator())

    /** The month pages in month order, as last published by [postAdapterUpdate]. */
    val pages = ObservableArrayList<CalendarPage>()

    class Period(val start: Date?, val end: Date?)

    /**
     * Publishes the pages collected in [dayMap]. Months whose dates were all removed since the
     * previous rebuild are dropped, since a rebuild only writes the months it still finds.
     */
    fun postAdapterUpdate() {
        val months = dateSource.dates.map { dateutil.toGroupKey(it) }.toSet()
        dayMap.keys.retainAll(months)
        pages.clear()
        pages.addAll(dayMap.values.map { it.first })
    }
}
