/*
 * Sealed UiEvents: one carries product and artist UUIDs, the other only a product UUID.
 */
package app.ui.productdetail

import w30.UiEvent

sealed class DetailEvent : UiEvent() {

  class OpenCommentEvent(val productUuid: String, val artistUuid: String) : DetailEvent()

  class CommentCountEvent(val productUuid: String) : DetailEvent()
}
