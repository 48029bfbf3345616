/*
 * Holds a carousel unit for the home list: its template, an optional header, product groups and
 * their impression data, with the template id as item id.
 */
package feed.carousel

import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import app.product.group.ProductGroup as ProductGroupHolder
import home.mapper.SectionItem

class CarouselItem(
    override val template: TemplateItem,
    val header: UnitHeaderViewModel?,
    val items: List<ProductGroupHolder>,
    val impressionLogger: ListImpressionData,
) : SectionItem {
    override val itemId = template.templateId.toString()


    override val viewType: Int get() =
        androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toHomeRecommendViewType(this).ordinal
}
