package giftsendevent

import app.gift.send.GiftSendContactItem
import app.result5.UiEvent

/**
 * Events of a contact row on the gift point send list (app.binding2.BrireToSendItemBinding), sent to the row's listener
 * by the row's send status: NONE asks to send to the contact, PENDING asks to remind it, SEND asks to message its number.
 */
sealed class GiftSendEvent : UiEvent() {

    /** Send to [item] (nothing sent yet). */
    class Request(val item: GiftSendContactItem) : GiftSendEvent()

    /** Remind [item] of a pending gift. */
    class Remind(val item: GiftSendContactItem) : GiftSendEvent()

    /** Message the contact at [phoneNumber] (already sent). */
    class Message(val phoneNumber: String) : GiftSendEvent()
}
