/*
 * Wraps any Throwable in UseCaseResult.Failure and passes it to a callback that expects a Unit
 * result.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import result.UseCaseResult

internal class AddTempCartOptionUseCaseExecute1(
    val callback: (UseCaseResult<Unit>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
