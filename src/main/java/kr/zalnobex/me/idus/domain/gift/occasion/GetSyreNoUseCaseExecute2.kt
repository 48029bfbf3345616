package kr.zalnobex.me.idus.domain.gift.occasion

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import resource.Resource

/**
 * Reports success only when the response carries at least one theme, otherwise reports an empty result.
 */
class GetSyreNoUseCaseExecute2(val callback: (Resource<Item<CalleRelResponse>>) -> Unit) :
    (Item<CalleRelResponse>) -> Unit {
    override fun invoke(items: Item<CalleRelResponse>) = items.value.brireNor?.let {
        // A null themes list and an empty one are both reported as empty; success passes the whole
        // item, not just the themes.
        if (it.isNotEmpty()) callback.invoke(Resource.Success(items)) else EmptyResultHelper.notifyEmpty(callback)
    } ?: EmptyResultHelper.notifyEmpty(callback)
}
