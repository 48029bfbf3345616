/*
 * Forwards a Throwable to the Int-result callback wrapped as ApiResponse.Error, matching the
 * arity-1 Lambda base.
 */
package kr.zalnobex.me.idus.v2.domain.search

import kotlin.jvm.internal.Lambda
import api.ApiResponse

class PutEducationFavoriteUseCaseExecute1(
    val callback: (ApiResponse<Int>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
