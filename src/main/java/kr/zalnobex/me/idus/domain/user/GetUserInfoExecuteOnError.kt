/*
 * Adapts an error callback: each Throwable it receives is wrapped in a failure result and passed
 * straight to the stored result handler.
 */
package kr.zalnobex.me.idus.domain.user

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import result.UseCaseResult

internal class GetUserInfoExecuteOnError(
    private val onResult: (UseCaseResult<SignInResponse>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable): Unit {
        val result = UseCaseResult.Failure<SignInResponse>(e)
        onResult(result)
    }
}
