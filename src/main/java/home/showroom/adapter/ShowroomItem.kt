/*
 * Bundles a showroom unit's template, optional header content, row items, impression listener,
 * position and event listener as one section row.
 */
package home.showroom.adapter

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import home.mapper.SectionItem
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import app.header.UnitHeaderViewModel
import app.event3.EntityEventListener

class ShowroomItem(
    header: TemplateItem,
    val content: UnitHeaderViewModel?,
    val items: ArrayList<Any>,
    val listener: ListImpressionData,
    val position: Int,
    val eventListener: EntityEventListener
) : SectionItem {
    /**
     * The view type is mapped again from this item on every read, and the id is the template id as
     * text.
     */
    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
    override val template: TemplateItem = header
    override val itemId = header.templateId.toString()
}
