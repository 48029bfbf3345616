package favoritesection

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * The favourite products row of the home feed: its optional unit header, the favourite product
 * items in response order, their impression data and the view model that receives clicks.
 */
class OrangeStyleSection(
    val templateInfo: TemplateItem2,
    val header: UnitHeaderViewModel?,
    val items: MutableList<SectionItem>,
    val impressionData: ListImpressionData,
    val eventListener: EntityEventListener
) : SectionItem {
    override val template: TemplateItem2 get() = templateInfo

    override val itemId: String = templateInfo.templateId.toString()

    /** The rows the unit's list shows; whoever edits items rebuilds this list from it. */
    val observableItems: ObservableArrayList<SectionItem> = ObservableArrayList<SectionItem>().apply { addAll(items) }

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
