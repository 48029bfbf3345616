/*
 * Passes a failed find-account email request to the callback as a Resource.Error, keeping the
 * original throwable.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import resource.Resource

internal class SendEmailErrorHandler(
    private val callback: (result: Resource<SendEmailResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
