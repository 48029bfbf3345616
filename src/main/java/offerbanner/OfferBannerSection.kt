package offerbanner

import event.EventNotifier
import homeitem.HomeListItem
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kv.HomeSectionState

/**
 * The offer banner section of the home recommend list (TemplateType.TODAY_BANNER): the first offer
 * of the offer banner answer, its image, title and app link, its event type and how it is consumed
 * (HomeRecommendViewModel.consumeOffer). [eventNotifier] receives the banner's events.
 */
class OfferBannerSection(
    val sectionState: HomeSectionState,
    val bannerId: Long,
    val imageUrl: String,
    val title: String,
    val appLink: String,
    val eventType: UserEventType,
    val consumeType: ConsumeType,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState
}
