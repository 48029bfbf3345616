/*
 * UiEvent cases for opening a link or a url, both nullable, and for closing the page or going
 * back.
 */
package app.detail.event

import base.UiEvent

sealed class DetailNavigation : UiEvent() {
    class OpenLink(
        val option: String?,
    ) : DetailNavigation()

    class OpenUrl(
        val url: String?,
    ) : DetailNavigation()

    object ClosePage : DetailNavigation()

    object GoBack : DetailNavigation()
}
