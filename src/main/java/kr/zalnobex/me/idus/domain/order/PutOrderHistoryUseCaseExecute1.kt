/*
 * Wraps a Throwable from the order-history update in Resource.Error and passes it to the callback.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class PutOrderHistoryUseCaseExecute1(
    private val callback: (Resource<LegacySingleModel<Any>>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
