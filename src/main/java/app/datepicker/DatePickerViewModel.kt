package app.datepicker

import campaign.ui.DispatchingAction
import androidx.databinding.ObservableInt
import holder.ObjectHolder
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
    var dateSelector: DispatchingAction? = null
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

    interface Factory {
        fun create(): DatePickerViewModel
    }
}
