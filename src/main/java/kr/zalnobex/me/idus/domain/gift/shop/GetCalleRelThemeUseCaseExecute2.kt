/*
 * Delivers the theme response from an Item as Resource.Success only when it carries themes;
 * otherwise the callback is handed to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import resource.Resource

class GetCalleRelThemeUseCaseExecute2(private val  callback: (Resource<CalleRelThemeResponse>) -> Unit) : (Item<CalleRelThemeResponse>) -> Unit {
    override fun invoke(it: Item<CalleRelThemeResponse>) {
        // A null themes list is treated the same as an empty one, so both take the notifyEmpty
        // branch.
        if (it.value.themes.isNullOrEmpty().not())
            callback.invoke(Resource.Success(it.value))
        else EmptyResultHelper.notifyEmpty(callback)
    }
}
