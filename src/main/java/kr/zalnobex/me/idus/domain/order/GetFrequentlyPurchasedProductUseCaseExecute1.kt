/*
 * Wraps a received Throwable in Resource.Error and forwards it unchanged to a callback typed for
 * Resource<FrequentlyPurchasedProductResponse>.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import resource.Resource

internal class GetFrequentlyPurchasedProductUseCaseExecute1(
    private val callback: (Resource<FrequentlyPurchasedProductResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
