package placeholder

import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * Slot of a sectioned list that holds the place of one template until its data is shown: made with
 * a null [template] while the request has not answered yet, and with the template when its request
 * failed, so that a failed slot counts as answered.
 */
class PlaceholderItem(val template: Any?) : HomeListItem {
    override val section: HomeSectionState?
        get() = template as? HomeSectionState
}
