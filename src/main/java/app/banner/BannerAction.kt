/*
 * Defines the UI event a banner click sends, carrying its scheme string.
 */
package app.banner

import app.event.UiEvent

sealed class BannerAction : UiEvent() {
    data class ClickBanner(
        val scheme: String
    ) : BannerAction()
}
