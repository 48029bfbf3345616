/*
 * Presents a TemplateState as a list item whose view type is the ordinal that ViewMappers picks
 * for it, with an empty item id.
 */
package app.item

import app.bridge.ViewMappers
import app.filter.TemplateState
import zalnotra.ViewModelState

class ItemInfo(private val data: TemplateState) : ViewModelState {

    override val viewType: Int
        get() = ViewMappers.toZalnoTraListViewType(this).ordinal
    override val template: TemplateState
        get() = data
    override val itemId: String
        get() = ""
}
