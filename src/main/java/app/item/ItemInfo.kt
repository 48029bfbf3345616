package app.item

import app.bridge.ViewMappers
import app.filter.TemplateState
import listing.ViewModelState

class ItemInfo(private val template: TemplateState) : ViewModelState {

    /**
     * The view type is derived from this item through ViewMappers, and only its ordinal is
     * exposed.
     */
    override val kind: Int
        get() = ViewMappers.toZalnoTraListViewType(this).ordinal
    override val info: TemplateState
        get() = template
    /**
     * Always an empty string, so items of this type share one id.
     */
    override val itemId: String
        get() = ""
}
