package kr.jalveren.clazz.offline.client.widgets.calendar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.R

/**
 * The booking calendar of a [CalendarModel]: one page a month that holds available dates, earliest month first
 * (built by [CalendarState] through [CalendarDataObserver] whenever the available dates change), each page showing
 * its month's days in weeks; a selectable day is tapped to pick it ([CalendarModel.select]).
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** The calendar shown; setting it rebuilds the pages from its available dates. */
    var model: CalendarModel? = null
        set(value) {
            if (field === value) return
            field = value
            adapter = value?.let { PageAdapter(CalendarState(it)) }
        }

    /** The month pages of [state]; every change of the available dates rebuilds them on the main thread. */
    private class PageAdapter(private val state: CalendarState) : Adapter<PageHolder>() {
        private val mainHandler = Handler(Looper.getMainLooper())

        init {
            registerAdapterDataObserver(CalendarDataObserver(state))
            state.pages.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<CalendarPage>>() {
                override fun onChanged(sender: ObservableList<CalendarPage>) = notifyItemRangeChanged(0, itemCount)
                override fun onItemRangeChanged(sender: ObservableList<CalendarPage>, start: Int, count: Int) =
                    notifyItemRangeChanged(start, count)
                override fun onItemRangeInserted(sender: ObservableList<CalendarPage>, start: Int, count: Int) =
                    notifyItemRangeInserted(start, count)
                override fun onItemRangeMoved(sender: ObservableList<CalendarPage>, from: Int, to: Int, count: Int) =
                    notifyItemRangeChanged(0, itemCount)
                override fun onItemRangeRemoved(sender: ObservableList<CalendarPage>, start: Int, count: Int) =
                    notifyItemRangeRemoved(start, count)
            })
            // The owner fills the dates from its load (off the main thread): the pages are rebuilt on the main thread.
            state.dateSource.dates.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Date>>() {
                override fun onChanged(sender: ObservableList<Date>) = rebuild()
                override fun onItemRangeChanged(sender: ObservableList<Date>, start: Int, count: Int) = rebuild()
                override fun onItemRangeInserted(sender: ObservableList<Date>, start: Int, count: Int) = rebuild()
                override fun onItemRangeMoved(sender: ObservableList<Date>, from: Int, to: Int, count: Int) = rebuild()
                override fun onItemRangeRemoved(sender: ObservableList<Date>, start: Int, count: Int) = rebuild()
            })
            state.selectedDate.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    mainHandler.post { notifyItemRangeChanged(0, itemCount) }
                }
            })
            notifyDataSetChanged()
        }

        private fun rebuild() {
            mainHandler.removeCallbacksAndMessages(REBUILD)
            mainHandler.postAtTime({ notifyDataSetChanged() }, REBUILD, android.os.SystemClock.uptimeMillis())
        }

        override fun getItemCount(): Int = state.pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar, parent, false), state.model)

        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.bind(state.pages[position])

        companion object {
            private val REBUILD = Any()
        }
    }

    /** A month page: the month's title over its weeks of day cells (blank before the first and after the last day). */
    private class PageHolder(view: View, private val model: CalendarModel) : ViewHolder(view) {
        private val month: TextView = view.findViewById<TextView>(R.id.text_calendar_month)!!
        private val weeks: LinearLayout = view.findViewById<LinearLayout>(R.id.layout_calendar_weeks)!!

        fun bind(page: CalendarPage) {
            val first = Calendar.getInstance().apply {
                time = page.dates.available.firstOrNull() ?: return
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            month.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.time)
            weeks.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)
            val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
            val lead = first.get(Calendar.DAY_OF_WEEK) - first.firstDayOfWeek
            val offset = if (lead < 0) lead + 7 else lead
            var row: LinearLayout? = null
            for (cell in 0 until ((offset + days + 6) / 7) * 7) {
                if (cell % 7 == 0) {
                    row = LinearLayout(itemView.context).apply { orientation = LinearLayout.HORIZONTAL }
                    weeks.addView(row)
                }
                val dayView = inflater.inflate(R.layout.item_day_in_calendar, row, false) as TextView
                val day = cell - offset + 1
                if (day in 1..days) {
                    val date = (first.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }.time
                    dayView.text = day.toString()
                    dayView.isEnabled = page.isSelectable(date)
                    dayView.isSelected = page.isSelected(date)
                    page.selection?.takeIf { dayView.isSelected }?.let {
                        dayView.setBackgroundColor(it.backgroundColor)
                        dayView.setTextColor(it.textColor)
                    }
                    if (dayView.isEnabled) dayView.setOnClickListener { model.select(date) }
                }
                row!!.addView(dayView)
            }
        }
    }
}
