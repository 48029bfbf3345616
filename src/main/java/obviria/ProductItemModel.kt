/*
 * List item model that wraps a template state with a title, a subtitle and an event listener. Its
 * id comes from the template position, and its view type comes from a mapper's enum ordinal.
 */
package obviria

import app.event3.EntityEventListener
import app.filter.TemplateState
import zalnotra.ViewModelState
import app.bridge.ViewMappers

class ProductItemModel(
    val model: TemplateState,
    val title: String,
    val subtitle: String,
    val eventNotifier: EntityEventListener,
) : ViewModelState {
    /**
     * The id is computed once at construction, while viewType and template are read again on each
     * access.
     */
    override val itemId: String = model.position.toString()

    override val viewType: Int get() = ViewMappers.toZalnoTraListViewType(this).ordinal

    override val template: TemplateState get() = model
}
