package magazineitem

import app.home.action.ListImpressionData
import event.EventNotifier
import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The magazine section of the home recommend list (TemplateType.MAGAZINE): the section it fills,
 * its title, its articles followed by the more tile, and their impression data. [eventNotifier]
 * receives the section's events.
 */
class MagazineSection(
    override val section: HomeSectionState,
    val title: String,
    val items: List<Any>,
    val impressionData: ListImpressionData,
    val eventNotifier: EventNotifier,
) : HomeListItem
