/*
 * States for the gift log screen: a list of items to show, or a message.
 */
package app.gift.order

import base.BaseState

sealed class GiftLogEvent : BaseState() {
    class ShowItems(val items: ArrayList<*>) : GiftLogEvent()
    class ShowMessage(val message: String) : GiftLogEvent()
}
