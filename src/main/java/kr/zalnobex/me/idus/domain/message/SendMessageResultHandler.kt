/*
 * Turns the legacy single-model reply to a sent message into a Resource for the callback.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

class SendMessageResultHandler(
    private val callback: (Resource<Any>) -> Unit,
) : (LegacySingleModel<Any>) -> Unit {

    override fun invoke(item: LegacySingleModel<Any>) {
        val single = item.item
        // A null inner item gives Loading, and any non-null item is sent as Success.
        if (single == null) {
            callback(Resource.Loading())
        } else {
            callback(Resource.Success(single))
        }
    }

}
