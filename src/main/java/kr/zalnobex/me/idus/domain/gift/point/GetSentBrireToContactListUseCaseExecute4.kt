/*
 * Emits Resource.Success with the combined value only when its contacts list is non-empty. An
 * empty contacts list triggers EmptyResultHelper.notifyEmpty instead. The sent items it carries
 * are not inspected at all.
 */
package kr.zalnobex.me.idus.domain.gift.point

import contacts.SendGiftPointContacts
import helper.EmptyResultHelper
import resource.Resource

class GetSentBrireToContactListUseCaseExecute4(val callback: (Resource<SendGiftPointContacts>) -> Unit) :
    (SendGiftPointContacts) -> Unit {
    override fun invoke(sendBrireToContacts: SendGiftPointContacts) {
        when (sendBrireToContacts.contacts.isEmpty()) {
            true -> EmptyResultHelper.notifyEmpty(callback)
            false -> callback.invoke(Resource.Success(sendBrireToContacts))
        }
    }
}
