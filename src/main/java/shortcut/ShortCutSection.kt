package shortcut

import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The short-cut section of the home recommend list (TemplateType.SHORT_CUT): the section it fills
 * and its short cuts in answer order.
 */
class ShortCutSection(
    override val section: HomeSectionState,
    val items: List<ShortCutItem>,
) : HomeListItem
