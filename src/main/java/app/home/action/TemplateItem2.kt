package app.home.action

import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType

/**
 * Identity is by reference, since this is a plain class and not a data class.
 */
class TemplateItem2(
    val templateId: Int,
    val sortOrder: Int,
    val type: TemplateType,
    val templateName: String?
) {
    /**
     * Starts empty and is set after construction, so readers may see an empty list.
     */
    var productItemList: List<BaseItem> = emptyList()

    /** The url this unit's data is loaded from (the unit url of the home template); empty until set. */
    var apiUrl: String = ""

    /** The unit's position in the home template, the slot its section fills in the home list. */
    val index: Int get() = sortOrder

    /** The products of the unit, the same list as [productItemList]. */
    val items: List<BaseItem> get() = productItemList
}
