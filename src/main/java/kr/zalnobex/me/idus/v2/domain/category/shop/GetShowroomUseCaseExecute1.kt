/*
 * Passes a Throwable from the showroom request to the callback wrapped in ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.ShowroomResponse

internal class GetShowroomUseCaseExecute1(private val callback: (ApiResult<ShowroomResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
