/*
 * Unwraps the Item envelope and passes its value to the callback as a Resource.Success of the
 * account date response.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse
import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

internal class PutInactiveAccountDateSuccessHandler(
    private val callback: (result: Resource<AccountDateQueryResponse>) -> Unit
) : (Item<AccountDateQueryResponse>) -> Unit {

    override fun invoke(item: Item<AccountDateQueryResponse>) {
        callback.invoke(Resource.Success(item.value))
    }
}
