package app.survey.template

import androidx.databinding.ObservableBoolean

/**
 * One filter option of a casual gift template: its order among the options, the shown title, the
 * query that a request with this option carries, and whether it is the selected one.
 */
class TemplateFilter(
    val sortOrder: Int,
    val title: String?,
    val query: String?,
    isSelected: Boolean
) {
    val selected = ObservableBoolean(isSelected)
}
