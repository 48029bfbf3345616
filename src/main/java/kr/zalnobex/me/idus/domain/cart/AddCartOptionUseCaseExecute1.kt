/*
 * Error handler that wraps a Throwable in UseCaseResult.Failure typed for PurchaseOptionResponse
 * and forwards it to the callback held in its constructor.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import result.UseCaseResult

internal class AddCartOptionUseCaseExecute1(
    val callback: (UseCaseResult<PurchaseOptionResponse>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
