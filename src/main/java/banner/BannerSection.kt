package banner

import banneritem.BannerItem
import event.EventNotifier
import homeitem.HomeListItem
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.AutoScrollHandler
import kv.HomeSectionState

/**
 * The banner section of the home recommend list (TemplateType.BANNER): the section it fills, its
 * banners in answer order, and the handler that scrolls them automatically. [eventNotifier]
 * receives the section's events.
 */
class BannerSection(
    val sectionState: HomeSectionState,
    val banners: List<BannerItem>,
    val autoScrollHandler: AutoScrollHandler,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState
}
