package app.anniversary.viewmodel

import app.inject.Provider
import app.survey.CategoryApiHolder
import app.survey.CategoryLoader
import app.survey.SurveyApiHolder
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The anniversary list's use cases, as AnniversaryListInjector builds them over the anniversary API: the calendar
 * pages ([calendar]), the reward info ([rewardInfo]) and the calendar event ([calendarEvents]). Results come back on
 * the main thread as Result2. [pageSize] is the calendar's page_size: the screen does not give it, so the
 * builder must.
 */
class AnniversaryListUseCases(
    private val calendar: SurveyApiHolder,
    val rewardInfo: CategoryLoader,
    private val calendarEvents: CategoryApiHolder,
    private val pageSize: Int
) {
    /** The injector's form (AnniversaryListInjector): the three switching providers that build the holders, and the page size. */
    constructor(calendar: Provider<*>, rewardInfo: Provider<*>, calendarEvents: Provider<*>, pageSize: Int) : this(
        calendar.get() as SurveyApiHolder, rewardInfo.get() as CategoryLoader, calendarEvents.get() as CategoryApiHolder, pageSize
    )

    /** One page of the anniversary calendar after the given cursor (empty values ask for the first page). */
    fun loadAnniversaries(
        next: String, lastDate: String, startDate: String, endDate: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<Any>) -> Unit
    ) {
        compositeDisposable.add(
            calendar.apis.getAnniversaryCalendar(next, lastDate, startDate, endDate, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
        )
    }

    fun loadCalendarEvents(compositeDisposable: CompositeDisposable, callback: (Result2<Any>) -> Unit) {
        compositeDisposable.add(
            calendarEvents.apis.getCalendarEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
        )
    }
}
