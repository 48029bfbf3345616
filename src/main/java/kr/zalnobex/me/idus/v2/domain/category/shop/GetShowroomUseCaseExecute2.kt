/*
 * Accepts a showroom response only if its products list holds at least one entry; a null or empty
 * products list calls callback.error(), otherwise the response goes out as Success.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import handler.error
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.ShowroomResponse

internal class GetShowroomUseCaseExecute2(private val callback: (ApiResult<ShowroomResponse>) -> Unit) :
    (ShowroomResponse) -> Unit {

    override fun invoke(response: ShowroomResponse) {
        response.products.run {
            if (isNullOrEmpty()) {
                callback.error()
            } else {
                callback(ApiResult.Success(response))
            }
        }
    }
}
