/*
 * Holds text and a link; publish() sends the link, empty if null, as a banner-link event.
 */
package ui.event2

import app.event.banner.EventBannerItem
import app.event3.EntityEventListener

open class EventTextHolder(
	val text: CharSequence?,
	val url: String?,
	val eventNotifier: EntityEventListener
) {
	open fun publish() {
		EventBannerItem.EventBannerLink(url.orEmpty()).apply {
			eventNotifier.onEntityUpdated(this)
		}
	}
}
