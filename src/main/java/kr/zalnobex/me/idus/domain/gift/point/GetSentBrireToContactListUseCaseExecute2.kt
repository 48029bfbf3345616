/*
 * Combines the sent items and a contact list into a single SendGiftPointContacts. As an object
 * with no fields, it holds no state and can be passed wherever a two-argument function of these
 * types is expected.
 */
package kr.zalnobex.me.idus.domain.gift.point

import contacts.SendGiftPointContacts
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo

object GetSentBrireToContactListUseCaseExecute2 :
    (Items<SendBrireTo>, List<SendGiftPointContacts.SendBrireToContact>) -> SendGiftPointContacts {
    override fun invoke(
        sendBrireToItems: Items<SendBrireTo>,
        contacts: List<SendGiftPointContacts.SendBrireToContact>
    ) = SendGiftPointContacts(sendBrireToItems, contacts)
}
