package anniversary

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.anniversary3.AnniversaryItemViewModel
import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import org.json.JSONObject

/**
 * The anniversaries row of the home feed: its title, the anniversaries in response order, and the
 * impression entries logged for them (one per anniversary, positions counted from 1).
 */
class AnniversarySection(
    val state: TemplateItem2,
    val title: String,
    val items: List<AnniversaryItemViewModel>,
    val eventListener: EntityEventListener
) : SectionItem {

    /** Impression log entries of the section's anniversaries. */
    class Impression(val objects: List<JSONObject>)

    val impression = Impression(items.map {
        JSONObject().apply {
            put("position", it.index + 1)
            put("anniversary_reference_id", it.referenceId)
            put("anniversary_reference_type", it.referenceType)
            put("anniversary_display_date", it.date)
        }
    })

    override val template: TemplateItem2 get() = state

    override val itemId: String = state.templateId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
