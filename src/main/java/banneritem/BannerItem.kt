package banneritem

import event.EventNotifier
import kr.zalnobex.me.idus.api.model.main.BannerType

/**
 * One banner of the home recommend banner section: its id, kind, image and the link its tap
 * opens, and its [index] in the banner list. [eventNotifier] receives the banner's events.
 */
class BannerItem(
    val id: Int,
    val type: BannerType,
    val imageUrl: String,
    val linkUrl: String,
    val index: Int,
    val eventNotifier: EventNotifier,
)
