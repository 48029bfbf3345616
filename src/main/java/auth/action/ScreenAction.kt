/*
 * Defines two sealed UI events: one with a nullable URL, one with nullable title, body, image and
 * link fields.
 */
package auth.action

import base.UiEvent

sealed class ScreenAction: UiEvent() {
    class ScreenUrlAction(val url: String?): ScreenAction()

    class ScreenDetailAction(val title: String?, val body: String?, val imageUrl: String?, val linkUrl: String?): ScreenAction()
}
