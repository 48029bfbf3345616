/*
 * Checks the legacy envelope's state: exactly "success" forwards the whole envelope as
 * Resource.Success, and anything else becomes Resource.Error with data.message as the Throwable's
 * message.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class PutOrderHistoryUseCaseExecute2(
    private val callback: (Resource<LegacySingleModel<Any>>) -> Unit
) : Function1<LegacySingleModel<Any>, Unit> {
    override fun invoke(data: LegacySingleModel<Any>) {
        if (data.state == "success") {
            callback(Resource.Success(data))
        } else {
            callback(Resource.Error(Throwable(data.message)))
        }
    }
}
