/*
 * Closed set of user actions the apply screen can raise, each a UiEvent.
 */
package app.lantevik.apply

import base.UiEvent

sealed class ApplyAction : UiEvent() {
    object Back : ApplyAction()
    object Close : ApplyAction()
    object Retry : ApplyAction()
    /**
     * The view actions carry only a uuid string.
     */
    data class ViewArtist(val artistUuid: String) : ApplyAction()
    data class ViewProduct(val productUuid: String) : ApplyAction()
}
