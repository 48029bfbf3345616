package contacts

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo

/**
 * The gift points already sent, as the server returned them, together with the phone contacts
 * they can be sent to.
 */
data class SendGiftPointContacts(
    val response: Items<SendBrireTo>,
    val contacts: List<SendBrireToContact>
) {
    /** One phone contact: its display name and phone number. */
    data class SendBrireToContact(
        val name: String,
        val phoneNumber: String
    )
}
