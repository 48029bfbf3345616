/*
 * Drives the schedule step of booking. load fetches the schedules for a post, parses each one's
 * date, and fills dates, which the calendar shows as available days, and scheduleMap, keyed by the
 * parsed Date. Picking a day looks that map up, marks the schedule as selected and refills the
 * time-table list. Clicking a time table then navigates to the persons screen with a bundle that
 * describes it. navController must be set before any time-table click, and network progress and
 * failures are published through status and error.
 */
package kr.jalveren.clazz.offline.client.ui.booking.viewmodel

import adapter.BindingListAdapter
import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.navOptions
import api.CheckoutApi
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.jalveren.clazz.offline.client.api.model.reservation.Schedule
import kr.jalveren.clazz.offline.client.api.model.reservation.TimeTable
import kr.jalveren.clazz.offline.client.widgets.calendar.CalendarModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.zalnobex.me.idus.R
import listener.ItemClickListener

class ScheduleViewModel(
    private val api: CheckoutApi,
    application: Application,
) : ViewModel() {
    /**
     * Only the latest load is held, so a new call can cancel the one before it.
     */
    private var disposable: Disposable? = null

    val status = ObservableField<NetworkStatus>()
    val error = ObservableField<Pair<Throwable, Boolean>>()

    val scheduleMap = ObservableArrayMap<Date, Schedule>()
    val dates = ObservableArrayList<Date>()

    val calendar = CalendarModel(CalendarModel.AvailableDates(dates), CalendarModel.Style(), CalendarModel.Options(), { date ->
        date?.let {
            // The lookup matches only when the calendar hands back a Date with the same instant as
            // one parsed in load. Days without a schedule leave the selection and list unchanged.
            val schedule = scheduleMap[it]

            if (schedule != null) {
                selectedSchedule.set(schedule)
                // Clearing and then adding replaces the list contents, and notifyDataSetChanged
                // redraws the adapter with them.
                timeTables.clear()
                schedule.timeTable?.let { t -> timeTables.addAll(t) }
                timeTableAdapter.notifyDataSetChanged()
            }
        }
    })

    val selectedSchedule = ObservableField<Schedule>()

    val timeTables = ObservableArrayList<TimeTable>()
    val timeTableAdapter = BindingListAdapter(
        BindingListAdapter.Header(R.layout.header_timetable),
        // 169 is the data binding variable id of the row item
        BindingListAdapter.ItemGroup(R.layout.item_timetable, 169, timeTables),
        object : ItemClickListener {
            override fun onItemClick(data: Any) {
                if (data is TimeTable) {
                    val bundle = Bundle()

                    val observableField = selectedSchedule.get()
                    bundle.putString("title", observableField?.title)
                    bundle.putString("date", observableField?.scheduleDate ?: "")
                    // Remaining seats, where a missing maxPerson counts as Int.MAX_VALUE. For
                    // example, a max of 10 with 4 reserved gives 6.
                    bundle.putInt("available", (data.maxPerson ?: Int.MAX_VALUE) - data.reservedPerson)
                    bundle.putParcelable("timetable", data)

                    navController.navigate(R.id.personsFragment, bundle, navOptions {
                        popUpTo = navController.currentDestination?.id!!
                    })
                }
            }
        }
    )

    lateinit var navController: NavController
    lateinit var analyticsUtil: AnalyticsUtil

    init {
        // 151 is the data binding variable id of the selected schedule in the header
        timeTableAdapter.header?.variables?.add(Pair(151, selectedSchedule))
    }

    fun load(postId: Int) {
        // Cancels any earlier load, so its results cannot land after this one starts.
        disposable?.dispose()

        disposable = api.getSchedules(postId)
            .flatMapCompletable { items ->
                dates.clear()
                scheduleMap.clear()
                // Null data leaves both collections empty after the clears above.
                items.data?.forEach { schedule ->
                    val date = schedule.scheduleDate?.let { s ->
                        try {
                            // Parses a yyyy-MM-dd string to midnight of that day in the default
                            // time zone. A missing or unparseable date drops that schedule from
                            // both collections.
                            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(s)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    if (date != null) {
                        dates.add(date)
                        // A second schedule with the same date replaces the first in the map,
                        // while dates holds that day twice.
                        scheduleMap[date] = schedule
                    }
                }
                Completable.complete()
            }
            .doOnSubscribe { status.set(NetworkStatus.LOADING) }
            .doOnComplete { status.set(NetworkStatus.SUCCESS) }
            .doOnError {
                status.set(NetworkStatus.FAILURE)
                error.set(Pair(it, true))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    override fun onCleared() {
        // Disposes a load that is still in flight when the view model is cleared.
        disposable?.dispose()
    }
}
