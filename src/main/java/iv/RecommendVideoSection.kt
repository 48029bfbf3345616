package iv

import homeitem.HomeListItem
import kv.HomeSectionState
import ui.home.recommend.HomeRecommendVideoItemViewModel

/**
 * The recommended clips section of the home recommend list (TemplateType.RECOMMEND_CLIP): the
 * section it fills, its title and its clips in answer order.
 */
class RecommendVideoSection(
    val sectionState: HomeSectionState,
    val title: String,
    val items: List<HomeRecommendVideoItemViewModel>,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState
}
