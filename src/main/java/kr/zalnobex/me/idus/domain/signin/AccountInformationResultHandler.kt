/*
 * Unwraps an Item response and passes its value to the callback as Resource.Success; there is no
 * empty-result branch here, so the value is forwarded as is.
 */
package kr.zalnobex.me.idus.domain.signin

import kr.zalnobex.me.idus.api.model.account.find.AccountInformationResponse
import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

internal class AccountInformationResultHandler(
    private val callback: (Resource<AccountInformationResponse>) -> Unit
) : (Item<AccountInformationResponse>) -> Unit {

    override fun invoke(item: Item<AccountInformationResponse>) {
        callback(Resource.Success(item.value))
    }
}
