/*
 * Unwraps the Item returned for the find-account email and hands its value to the callback as a
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

internal class SendEmailSuccessHandler(
    private val callback: (result: Resource<SendEmailResponse>) -> Unit
) : (Item<SendEmailResponse>) -> Unit {

    override fun invoke(item: Item<SendEmailResponse>) {
        callback.invoke(Resource.Success(item.value))
    }
}
