/*
 * Reports a failed EvlaVik info request by wrapping the Throwable in
 * Resource.Error<EvlaVikResponse> and passing it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.checkout

import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import resource.Resource

internal class GetEvlaVikInfoUseCaseExecute1(
    private val callback: (Resource<EvlaVikResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<EvlaVikResponse>(e))
    }
}
