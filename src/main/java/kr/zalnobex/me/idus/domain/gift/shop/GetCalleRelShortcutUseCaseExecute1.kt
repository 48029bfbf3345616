/*
 * Turns any Throwable passed to invoke into Resource.Error and forwards it to the callback held
 * from construction.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelShortcutResponse
import resource.Resource

class GetCalleRelShortcutUseCaseExecute1(private val  callback: (Resource<CalleRelShortcutResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
