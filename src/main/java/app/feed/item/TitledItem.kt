/*
 * Holds one titled list's template, items and impression data as view-model state. Its view type
 * comes from ViewMappers, and its id is fixed at construction from the template's position.
 */
package app.feed.item

import app.bridge.ViewMappers
import app.filter.TemplateState
import app.home.action.ListImpressionData
import zalnotra.ViewModelState
import app.event3.EntityEventListener

class TitledItem(
    @JvmField val data: TemplateState,
    val title: String,
    val items: ArrayList<Any>,
    val action: ListImpressionData,
    val extras: EntityEventListener,
) : ViewModelState {
    override val viewType: Int
        get() = ViewMappers.toZalnoTraListViewType(this).ordinal
    override val itemId: String = data.position.toString()
    override val template get() = data
}
