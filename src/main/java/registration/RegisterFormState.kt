package registration

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The anniversary registration form (RegisterAnniversaryViewModel.formState): the picked date (month counted from 0, as
 * Calendar and DatePicker count it), the title, the lunar / unknown-year / repeat options, whether the chosen type is a
 * birthday and asks for a name, the chosen type's helper line under the name, whether a registration request is
 * running, and the message shown when the title is missing.
 *
 * Used by the view model and the form's binding: the view model sets the date to today on start, fills every field from a stored
 * anniversary in edit mode and reads them all back when it registers.
 */
class RegisterFormState {
    val year = ObservableInt()
    val month = ObservableInt()
    val day = ObservableInt()
    val title = ObservableField<String>("")
    val isLunar = ObservableBoolean()
    val isYearUnknown = ObservableBoolean()
    val isRepeat = ObservableBoolean()
    val isBirthday = ObservableBoolean()
    val typeRequiresInput = ObservableBoolean()
    val error = ObservableField<String>()
    val helperText = ObservableField<String>()
    val isLoading = ObservableBoolean()
}
