/*
 * Adapts a card-registration failure into Resource.Error and hands it to the callback given at
 * construction.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import resource.Resource

internal class AddCardUseCaseExecuteError(
    private val onResult: (Resource<RegisterCardResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult.invoke(Resource.Error(throwable))
    }
}
