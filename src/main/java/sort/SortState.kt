package sort

import androidx.databinding.ObservableField

/**
 * Bound state of the sort sheet: the [title] the server sent with the sort options.
 */
class SortState {
    val title = ObservableField<String>()
}
