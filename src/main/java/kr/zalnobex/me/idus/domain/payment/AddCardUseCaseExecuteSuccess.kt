/*
 * Wraps a successful card-registration response in Resource.Success and hands it to the stored
 * callback, passing the response through unchanged.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import resource.Resource

internal class AddCardUseCaseExecuteSuccess(
    private val onResult: (Resource<RegisterCardResponse>) -> Unit
) : (RegisterCardResponse) -> Unit {
    override fun invoke(data: RegisterCardResponse) {
        onResult.invoke(Resource.Success(data))
    }
}
