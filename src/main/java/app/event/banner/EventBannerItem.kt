/*
 * Carries a banner link URL as a UiEvent subtype.
 */
package app.event.banner

import uievent.UiEvent

sealed class EventBannerItem : UiEvent() {
    class EventBannerLink(val url: String) : EventBannerItem()
}
