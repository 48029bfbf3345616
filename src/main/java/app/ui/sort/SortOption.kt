/*
 * A sort choice whose observable selected flag starts at the given value.
 */
package app.ui.sort

import androidx.databinding.ObservableBoolean

class SortOption(
	val title: String?,
	val value: String?,
	selected: Boolean
) {
	val selected: ObservableBoolean = ObservableBoolean(selected)
}
