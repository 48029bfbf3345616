/*
 * Converts each Throwable into Resource.Error and forwards it to the callback, so failures share
 * the result's Resource type.
 */
package kr.zalnobex.me.idus.domain.gift.point

import contacts.SendGiftPointContacts
import resource.Resource

class GetSentBrireToContactListUseCaseExecute3(val callback: (Resource<SendGiftPointContacts>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
