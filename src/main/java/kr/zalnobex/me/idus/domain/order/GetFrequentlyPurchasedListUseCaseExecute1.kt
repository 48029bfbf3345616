package kr.zalnobex.me.idus.domain.order

import common.Result

import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProduct

/**
 * Wraps a failure into Result.Error so the same result callback serves both outcomes.
 */
internal class GetFrequentlyPurchasedListUseCaseExecute1(private val f: (Result<List<FrequentlyPurchasedProduct>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        f(Result.Error(e))
    }
}
