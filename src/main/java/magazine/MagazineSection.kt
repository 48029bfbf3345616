package magazine

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * The magazine row of the home feed: its optional unit header, the magazine articles in response
 * order, their impression data and the view model that receives clicks.
 */
class MagazineSection(
    val state: TemplateItem2,
    val header: UnitHeaderViewModel?,
    val items: List<Any>,
    val impressionData: ListImpressionData,
    val templateViewModel: EntityEventListener
) : SectionItem {
    override val template: TemplateItem2 get() = state

    /** One magazine row per template, so the template id identifies the row. */
    override val itemId: String = state.templateId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
