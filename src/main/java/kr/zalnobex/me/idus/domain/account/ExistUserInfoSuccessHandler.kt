/*
 * Delivers the lookup's data as a Resource.Success; when the data is null, the callback goes to
 * ErrorReporter.report instead and no Success is sent.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import reporting.ErrorReporter
import resource.Resource

internal class ExistUserInfoSuccessHandler(
    private val callback: (result: Resource<SignInResponse>) -> Unit
) : (Items<SignInResponse>) -> Unit {

    override fun invoke(items: Items<SignInResponse>) {
        items.data?.let {
            callback.invoke(Resource.Success(it))
        } ?: ErrorReporter.report(callback)
    }
}
