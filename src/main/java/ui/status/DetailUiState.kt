/*
 * Observable fields that a data-bound detail view reads: a visibility flag, false at start, and
 * five texts that start empty.
 */
package ui.status

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class DetailUiState {
    val visible = ObservableBoolean(false)

    val title = ObservableField<String>("")
    val subtitle = ObservableField<String>("")
    val description = ObservableField<String>("")
    val buttonText = ObservableField<String>("")
    val footerText = ObservableField<String>("")
}
