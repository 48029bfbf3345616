/*
 * A filter option with an optional query value and observable selected and enabled states for
 * binding.
 */
package quickfilter

import androidx.databinding.ObservableBoolean

class FilterOption(
    val label: String,
    enabled: Boolean,
    selected: Boolean,
    val queryValue: String?,
) {
    val selected = ObservableBoolean(selected)
    val enabled = ObservableBoolean(enabled)
}
