/*
 * Unwraps the shortcut response from its Item and always passes it to the callback as
 * Resource.Success, whatever the response contains.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelShortcutResponse
import resource.Resource

class GetCalleRelShortcutUseCaseExecute2(private val  callback: (Resource<CalleRelShortcutResponse>) -> Unit) : (Item<CalleRelShortcutResponse>) -> Unit {
    override fun invoke(it: Item<CalleRelShortcutResponse>) {
        callback.invoke(Resource.Success(it.value))
    }
}
