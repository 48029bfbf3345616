package app.list

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * The shortcut row of the home feed: the template it was loaded for and its shortcut items in
 * response order. items is a field because the shortcut bindings read it directly.
 */
class ItemListItem(
    val templateItem: TemplateItem2,
    shortCutItem: List<Any>
) : SectionItem {
    @JvmField
    val items: List<Any> = shortCutItem

    override val template: TemplateItem2 get() = templateItem

    /** One shortcut row per template, so the template id identifies the row. */
    override val itemId: String = templateItem.templateId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
