/*
 * Forwards a non-null PurchaseOptionResponse to the callback as UseCaseResult.Success, with no
 * empty check, so any response it receives counts as a success.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import result.UseCaseResult

internal class AddCartOptionUseCaseExecute2(
    val callback: (UseCaseResult<PurchaseOptionResponse>) -> Unit
) : Lambda<Unit>(1), (PurchaseOptionResponse) -> Unit {

    override fun invoke(data: PurchaseOptionResponse) {
        callback(UseCaseResult.Success(data))
    }
}
