/*
 * Sends the Items as Resource.Success only if its items list has at least one entry. A null list
 * or an empty list is reported through EmptyResultHelper.notifyEmpty rather than as an error.
 */
package kr.zalnobex.me.idus.domain.gift.point

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import resource.Resource

class GetSharedBrireToListUseCaseExecute2(val callback: (Resource<Items<ReceivedBrireTo>>) -> Unit) :
    (Items<ReceivedBrireTo>) -> Unit {
    override fun invoke(items: Items<ReceivedBrireTo>) {
        if (items.items.isNullOrEmpty())
            EmptyResultHelper.notifyEmpty(callback)
        else
            callback.invoke(Resource.Success(items))
    }
}
