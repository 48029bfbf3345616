/*
 * Describes one template entry with its index, sort order and texts; selected is an
 * ObservableBoolean, so bound views follow later changes.
 */
package app.survey.template

import androidx.databinding.ObservableBoolean
import home.HomeTemplate
import app.event3.EntityEventListener

class TemplateItem(
    val template: HomeTemplate,
    val index: Int,
    val sortOrder: Int,
    val title: String,
    val subtitle: String,
    selected: Boolean,
    val listener: EntityEventListener
) {
    val selected = ObservableBoolean(selected)
}
