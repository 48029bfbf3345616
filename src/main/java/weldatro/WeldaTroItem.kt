/*
 * Holds the data for one recommendation section of products: its template, an optional header
 * provider, the product rows and their uuids, impression tracking data and title texts.
 */
package weldatro

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import app.event3.EntityEventListener
import home.mapper.SectionItem

class WeldaTroItem(
    override val template: TemplateItem2,
    val provider: UnitHeaderViewModel?,
    val products: ArrayList<*>,
    val tracker: ListImpressionData,
    val title: String?,
    val subtitle: String?,
    val expanded: Boolean,
    val productUuids: List<String>,
    val dataSource: EntityEventListener
) : SectionItem {

    /**
     * Computed once from the template id, whereas viewType is mapped again on each read.
     */
    override val itemId = template.templateId.toString()


    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal

}
