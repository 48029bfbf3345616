/*
 * Defines the actions a gift list screen emits as UI events.
 */
package app.gift.list3

import base.UiEvent

sealed class GiftListAction : UiEvent() {
    class Select(val id: String?, val checked: Boolean) : GiftListAction()
    object Refresh : GiftListAction()
    class Open(val url: String?) : GiftListAction()
    class Share(val text: String?) : GiftListAction()
}
