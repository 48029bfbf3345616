package weldatro

import androidx.camera.extensions.internal.sessionprocessor.a_2
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import app.event3.EntityEventListener
import home.mapper.SectionItem

/**
 * Section holding ad products; the template id gives a stable item id.
 */
class WeldaTroItem(
    private val template: TemplateItem2,
    val provider: UnitHeaderViewModel?,
    val products: ArrayList<*>,
    val tracker: ListImpressionData,
    val title: String?,
    val subtitle: String?,
    val expanded: Boolean,
    val productUuids: List<String>,
    val dataSource: EntityEventListener
) : SectionItem {

    private val itemId = template.templateId.toString()

    override fun getTemplate() = template

    override fun getViewType(): Int = a_2.h(this).ordinal

    override fun getItemId() = itemId
}
