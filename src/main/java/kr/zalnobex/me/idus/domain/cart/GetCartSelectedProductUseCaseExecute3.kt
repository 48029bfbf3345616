/*
 * Wraps each SelectedProductResponse it receives, including the fallback built after an error, in
 * UseCaseResult.Success and passes it to the callback.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import result.UseCaseResult
import selected.SelectedProductResponse

internal class GetCartSelectedProductUseCaseExecute3(
    val callback: (UseCaseResult<SelectedProductResponse>) -> Unit
) : Lambda<Unit>(1), (SelectedProductResponse) -> Unit {

    override fun invoke(response: SelectedProductResponse) {
        callback(UseCaseResult.Success(response))
    }
}
