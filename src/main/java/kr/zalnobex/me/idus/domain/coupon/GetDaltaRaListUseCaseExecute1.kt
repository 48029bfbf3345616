/*
 * Error adapter for list results typed Items<DaltaRa>: wraps each Throwable in Resource.Error and
 * forwards it to the callback.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.DaltaRa
import resource.Resource

internal class GetDaltaRaListUseCaseExecute1(
    private val callback: (Resource<Items<DaltaRa>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
