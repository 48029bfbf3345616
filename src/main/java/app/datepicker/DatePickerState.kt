/*
 * Holds the date picker's bindable values: four booleans, a text, and year, month and day ints.
 * All are typed Any, so readers cast each back to its observable type.
 */
package app.datepicker

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class DatePickerState {
    val isSelectionEnabled: Any
    val headerText: Any
    val isRangeMode: Any
    val isTodaySelected: Any
    val isInputMode: Any
    val year: Any
    val month: Any
    val day: Any

    constructor() {
        isSelectionEnabled = ObservableBoolean(false)
        headerText = ObservableField("")
        isRangeMode = ObservableBoolean(false)
        isTodaySelected = ObservableBoolean(false)
        isInputMode = ObservableBoolean(false)
        // The date parts start at zero until they are set.
        year = ObservableInt()
        month = ObservableInt()
        day = ObservableInt()
    }
}
