package kr.zalnobex.me.idus.domain.order

import app.util.Result2 as Result

import kr.zalnobex.me.idus.v2.api.model.order.frequently.FrequentlyPurchasedProduct

/**
 * Wraps a failure into Result.Failure so the same result callback serves both outcomes.
 */
internal class GetFrequentlyPurchasedListUseCaseExecute1(private val f: (Result<List<FrequentlyPurchasedProduct>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        f(Result.Failure(e))
    }
}
