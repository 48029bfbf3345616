/*
 * Adapts a success callback by unwrapping the sign-in payload from the single-item model and
 * passing it to the stored handler as a use-case result.
 */
package kr.zalnobex.me.idus.domain.user

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import result.UseCaseResult

internal class GetUserInfoExecuteOnSuccess(
    private val onResult: (UseCaseResult<SignInResponse>) -> Unit
) : Lambda<Unit>(1), (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(obj: LegacySingleModel<SignInResponse>): Unit {
        // A response without a payload is reported as an empty result.
        obj.item?.let {
            // Exactly one result reaches onResult per call, because let returns Unit here, so the
            // elvis branch runs only when item is null.
            onResult(UseCaseResult.Success(it))
        } ?: onResult(UseCaseResult.Empty())
    }
}
