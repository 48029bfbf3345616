/*
 * Keeps one shipping start date row as data binding observables seeded from the constructor
 * values, and hooks onClick to the selected date field, skipping null dates.
 */
package app.shipping.date

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.bind
import java.util.Date

/**
 * Equality and copy cover only the constructor values, onClick included; each copy builds new
 * observables.
 */
data class ShippingStartDateItemViewModel(
    val initTitle: String,
    val initDescription: String?,
    val isClickable: Boolean,
    val initSelectedDate: Date?,
    val onClick: (Date) -> Unit,
) {
    val titleObservable: ObservableField<String> = ObservableField(initTitle)
    val descriptionObservable: ObservableField<String> = ObservableField(initDescription)
    val selectedDateObservable: ObservableField<Date> = ObservableField<Date>(initSelectedDate).apply {
        // Forward every newly selected date to the click handler
        bind { selectedDate -> selectedDate?.let(onClick) }
    }
    val clickableObservable: ObservableBoolean = ObservableBoolean(false)

}
