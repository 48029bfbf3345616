/*
 * Turns the legacy single-model contact list into a Resource for the callback.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.api.model.message.MessageContactList
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

class MessageContactListResultHandler(
    private val callback: (Resource<MessageContactList>) -> Unit,
) : (LegacySingleModel<MessageContactList>) -> Unit {

    override fun invoke(model: LegacySingleModel<MessageContactList>) {
        val singleModel = model.item
        // Success needs both a non-null item and msgNextFlag true; a missing item or msgNextFlag
        // false gives Loading instead.
        if (singleModel != null && singleModel.msgNextFlag) {
            callback(Resource.Success(singleModel))
        } else {
            callback(Resource.Loading())
        }
    }
}
