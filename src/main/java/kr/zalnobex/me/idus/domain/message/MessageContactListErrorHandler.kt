/*
 * Forwards any Throwable from the contact-list request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.api.model.message.MessageContactList
import resource.Resource

class MessageContactListErrorHandler(
    private val callback: (Resource<MessageContactList>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
