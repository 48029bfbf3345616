/*
 * Reports the Items as Resource.Success only when its items list holds at least one entry. A null
 * list and an empty list are both sent to EmptyResultHelper.notifyEmpty instead of being treated
 * as an error.
 */
package kr.zalnobex.me.idus.domain.gift.point

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import resource.Resource

class GetBrireToPaybackListUseCaseExecute2(val callback: (Resource<Items<ReceivedBrireTo>>) -> Unit) :
    (Items<ReceivedBrireTo>) -> Unit {
    override fun invoke(items: Items<ReceivedBrireTo>) {
        if (items.items.isNullOrEmpty())
            EmptyResultHelper.notifyEmpty(callback)
        else
            callback.invoke(Resource.Success(items))
    }
}
