package highlights

import app.home.action.ListImpressionData
import home.highlight.adapter.HighlightData
import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The highlight (quick menu) section of the home recommend list (TemplateType.HIGHLIGHT): the
 * section it fills, its title line, its highlights in answer order and their impression data.
 */
class HighlightSection(
    val state: HomeSectionState,
    val title: String,
    val data: List<HighlightData>,
    val params: ListImpressionData,
) : HomeListItem {
    override val section: HomeSectionState
        get() = state
}
