/*
 * Holds one titled list section for an adapter: its items, impression controller, visibility flag
 * and footer listener, with an id taken from the template position.
 */
package zalnotra.suggestion

import app.bridge.ViewMappers
import app.event3.EntityEventListener
import app.filter.TemplateState
import app.home.action.ListImpressionData
import zalnotra.ViewModelState

class SuggestionItem(
    override val template: TemplateState,
    val title: String,
    val items: ArrayList<*>,
    val controller: ListImpressionData,
    val visible: Boolean,
    val footer: EntityEventListener,
) : ViewModelState {

    override val itemId = template.position.toString()


    override val viewType: Int get() = ViewMappers.toZalnoTraListViewType(this).ordinal
}
