package kr.jalveren.clazz.offline.client.widgets.calendar

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

class CalendarDataObserver(
    private val calendarState: CalendarState
) : RecyclerView.AdapterDataObserver() {

    /**
     * Rebuilds all calendar pages from dateSource whenever the adapter data changes. Each key's
     * page is stored in dayMap.
     */
    override fun onChanged() {
        with(calendarState) {
            // Disposes the earlier pipeline so an older run stops writing into dayMap. clear()
            // keeps the container usable; after dispose() every added pipeline would be disposed
            // at once.
            compositeDisposable.clear()
            // postAdapterUpdate runs only when the stream completes, after every group has been
            // saved. An error skips it.
            compositeDisposable.add(Observable.fromIterable(dateSource.dates)
                .groupBy(DateKeyMapper)
                .flatMapSingle(GroupToListMapper)
                .map(LoadPageMapper(calendarState))
                .subscribe(
                    SaveCalendarEntry(calendarState),
                    LogCalendarError,
                    calendarState::postAdapterUpdate
                )
            )
        }
    }
}
