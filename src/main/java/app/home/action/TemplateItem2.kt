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
}
