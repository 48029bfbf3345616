package anniversarysection

import anniversary.AnniversaryItemData
import event.EventNotifier
import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The anniversary section of the home recommend list (TemplateType.ANNIVERSARY): the section it
 * fills, its [title] and its cards in answer order. [eventNotifier] receives the section's events.
 */
class AnniversarySectionItem(
    val sectionState: HomeSectionState,
    val title: String,
    val items: List<AnniversaryItemData>,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState
}
