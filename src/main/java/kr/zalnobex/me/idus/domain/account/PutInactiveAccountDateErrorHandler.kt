/*
 * Wraps any failure of the inactive-account date request in a Resource.Error for the callback,
 * with no logging or mapping of error types.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse
import resource.Resource

internal class PutInactiveAccountDateErrorHandler(
    private val callback: (result: Resource<AccountDateQueryResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
