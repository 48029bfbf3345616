package feed.carousel

import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import feed.group.ProductGroupHolder
import home.mapper.SectionItem

class CarouselItem(
    private val template: TemplateItem,
    val header: UnitHeaderViewModel?,
    val items: List<ProductGroupHolder>,
    val impressionLogger: ListImpressionData,
) : SectionItem {
    /**
     * Computed once from templateId, so two carousels built from the same template report the same
     * item id.
     */
    private val itemId = template.templateId.toString()

    override fun getTemplate(): TemplateItem = template

    override fun getViewType(): Int =
        androidx.camera.extensions.internal.sessionprocessor.a_2.h(this).ordinal

    override fun getItemId(): String {
        return itemId
    }
}
