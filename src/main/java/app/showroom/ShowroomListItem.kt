/*
 * Wraps one showroom section for a home list. The template product supplies both the item id and
 * the template, and the view type is the ordinal of the enum that MappingHelper picks for this
 * item.
 */
package app.showroom

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import showroom.ProductItem2

class ShowroomListItem(
    val product: TemplateItem2,
    val content: UnitHeaderViewModel?,
    val position: Int,
    val soldOut: Boolean,
    val name: String?,
    val label: ItemLabel?,
    val badges: List<BadgeItem>,
    val tags: ArrayList<ProductItem2>,
    val action: ListImpressionData,
    val stats: EntityEventListener?,
) : SectionItem {
    override val itemId: String = product.templateId.toString()
    /**
     * Computed once at construction from the badges list passed in.
     */
    val hasNoBadge: Boolean = badges.isEmpty()

    override val template: TemplateItem2 get() = product

    override val viewType: Int get() {
        return MappingHelper.toHomeRecommendViewType(this)
            .ordinal
    }
}
