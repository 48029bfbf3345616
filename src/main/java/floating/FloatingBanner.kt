package floating

import event.EventNotifier

/**
 * The floating event banner of the home recommend screen (HomeRecommendViewModel.floatingBanner):
 * the banner id and image of the home floating banner answer, and the deep link its tap opens.
 * [eventNotifier] receives the banner's events.
 */
class FloatingBanner(
    val bannerId: String,
    val imageUrl: String,
    val deeplink: String,
    val eventNotifier: EventNotifier,
)
