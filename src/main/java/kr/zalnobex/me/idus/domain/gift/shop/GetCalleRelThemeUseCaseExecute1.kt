/*
 * Reports every Throwable it receives to the stored callback, wrapped as Resource.Error, and does
 * nothing else with it.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import resource.Resource

class GetCalleRelThemeUseCaseExecute1(private val  callback: (Resource<CalleRelThemeResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
