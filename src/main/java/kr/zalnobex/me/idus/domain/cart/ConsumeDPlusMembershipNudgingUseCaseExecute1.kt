/*
 * Reports an error to a Unit-typed callback by wrapping the Throwable in UseCaseResult.Failure; it
 * does nothing else.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import result.UseCaseResult

internal class ConsumeDPlusMembershipNudgingUseCaseExecute1(
    val callback: (UseCaseResult<Unit>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
