package homeitem

import kv.HomeSectionState

/**
 * One slot of the home recommend list. [section] is the template section the slot shows; it is
 * null for a placeholder whose section request has not answered yet, which is how the view model
 * tells loaded slots from waiting ones.
 */
interface HomeListItem {
    val section: HomeSectionState?
}
