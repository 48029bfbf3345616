/*
 * Groups the observable data-binding state for the birthday screen: loading and enable flags,
 * title, name, subtitle text and the chosen year, month and day.
 */
package birthday2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

internal class BirthdayFields {
    val isLoading = ObservableBoolean()

    init {
        ObservableField<String>("")
    }

    val title = ObservableField<String>("")
    val isBirthday = ObservableBoolean()
    val displayName = ObservableField<String?>("")
    val subtitle = ObservableField<String?>("")
    val isNameEnabled = ObservableBoolean()
    val isDateEnabled = ObservableBoolean()
    val isSubmitEnabled = ObservableBoolean()
    /**
     * Year, month and day hold 0 until the view model fills them with the current date.
     */
    val year = ObservableInt()
    val month = ObservableInt()
    val day = ObservableInt()
}
