/*
 * Forwards the response's item to the callback as Resource.Success. When the item is null,
 * EmptyResultHelper.notifyEmpty is called instead, so a missing item is reported as empty rather
 * than as an error.
 */
package kr.zalnobex.me.idus.domain.gift.point

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import kr.zalnobex.me.idus.v2.api.model.gift.point.ReceivedBrireToResponse
import resource.Resource

class GetAcceptedBrireToUseCaseExecute2(val callback: (Resource<ReceivedBrireTo>) -> Unit) :
    (ReceivedBrireToResponse) -> Unit {
    override fun invoke(response: ReceivedBrireToResponse) {
        // The let block returns the Unit from the callback, never null, so the elvis branch runs
        // only when the item itself is null.
        response.item
            ?.let { callback.invoke(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
