package app.datepicker

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.api.model.anniversary.DateType
import kr.zalnobex.me.idus.api.model.myinfo.user.DisplayStatus
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource
import birthdayevent.BirthdayEvent
import app.util.holder.ObjectHolder
import io.reactivex.disposables.CompositeDisposable
import app.event3.BaseEventViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerViewModel(
    val useCase: ComponentHolder
) : BaseEventViewModel() {
    var navigator: ObjectHolder? = null
    var dateSelector: (() -> Any?)? = null
    var selectedTimestamp: Long? = null
    val state = DatePickerState()
    val disposables = CompositeDisposable()
    var dateText: String = ""

    /**
     * Case 0 formats the selected date from this view model's state into the header text.
     */
    val resultHandler = ResultHandler(0, this)

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Returns the date as yyyy-MM-dd, or an empty string if formatting fails.
     */
    fun formatSelectedDate(): String {
        val calendar = Calendar.getInstance()
        // month is passed as a Calendar field, so it is 0-based: 0 is January. For example, year
        // 2024, month 2 and day 5 give "2024-03-05". An out-of-range day rolls over, because
        // Calendar is lenient by default.
        calendar.set(
            (state.year as ObservableInt).get(),
            (state.month as ObservableInt).get(),
            (state.day as ObservableInt).get()
        )
        val time: Date? = calendar.time
        var timeString: String? = null
        if (time != null) {
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                timeString = format.format(time)
            } catch (e: Exception) {
            }
        }
        var s = timeString
        if (s == null) {
            s = ""
        }
        return s
    }

    /**
     * What the dialog observes: [viewState] the state published by [onBirthdayLoaded] (the dialog rebinds on it),
     * [toastEvent] the messages sent with sendEvent, [navigationEvent] the actions sent with sendAction (the dialog
     * closes on one).
     */
    val events = Events()

    inner class Events {
        val viewState: LiveData<Any> get() = stateUpdates

        fun toastEvent(): LiveData<Any> = viewEvents.singleEvent

        val navigationEvent: LiveData<ConsumableEvent<Any>> get() = viewActions
    }

    /**
     * The stored birthday replaces the default date: its id (sent back with an update), its date (yyyy-MM-dd),
     * the lunar flag (date type LUNAR), the show switch (display status SHOW) and the personal information
     * notice's scheme. A failed or empty answer keeps the default date.
     */
    fun onBirthdayLoaded(result: Resource<UserBirthdayResponse>) {
        when (result) {
            is Resource.Success -> {
                val birthday = result.data
                selectedTimestamp = birthday.id
                val date: Date? = try {
                    birthday.birthday?.let { SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(it) }
                } catch (e: Exception) {
                    null
                }
                if (date != null) {
                    val calendar = Calendar.getInstance().apply { time = date }
                    (state.year as ObservableInt).set(calendar.get(Calendar.YEAR))
                    (state.month as ObservableInt).set(calendar.get(Calendar.MONTH))
                    (state.day as ObservableInt).set(calendar.get(Calendar.DAY_OF_MONTH))
                }
                (state.isRangeMode as ObservableBoolean).set(birthday.strDateType == DateType.LUNAR.name)
                (state.isTodaySelected as ObservableBoolean).set(birthday.strDisplayStatus == DisplayStatus.SHOW.name)
                dateText = birthday.personalInformationScheme.orEmpty()
                postState(birthday)
            }
            is Resource.Error -> handleError(result.error)
            else -> Unit
        }
    }

    /**
     * The saved birthday is told to the caller's view model that [navigator] holds (BirthdayEvent.Updated) and closes
     * the dialog (dateSelector, which the dialog sets to its dismiss); a failure shows its message.
     */
    fun onBirthdayUpdated(result: Resource<UserBirthdayResponse>) {
        when (result) {
            is Resource.Success -> {
                (navigator?.value as? BaseEventViewModel)?.sendEvent(BirthdayEvent.Updated)
                dateSelector?.invoke()
            }
            is Resource.Error -> result.error.message?.let { sendEvent(it) }
            else -> Unit
        }
    }

    /** A birthday event of the dialog's views, posted on the state-event stream of this view model. */
    fun onEvent(event: BirthdayEvent) {
        onEntityAdded(event)
    }

    interface Factory {
        fun create(): DatePickerViewModel
    }
}
