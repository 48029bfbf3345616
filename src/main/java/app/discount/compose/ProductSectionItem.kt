/*
 * Wraps a template item with its position, optional header model, child rows and event listener as
 * a SectionItem. Its id is the template id, and its view type is the ordinal that MappingHelper
 * returns for it.
 */
package app.discount.compose

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem
import home.mapper.SectionItem

class ProductSectionItem(
    @JvmField val item: TemplateItem,
    val position: Int,
    val content: UnitHeaderViewModel?,
    val sections: ArrayList<Any>,
    val viewModelRef: EntityEventListener
) : SectionItem {

    override val itemId = item.templateId.toString()

    override val template: TemplateItem get() = item

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
