/*
 * Converts a home online-classes response into an ApiResponse, reporting Empty or Success
 * depending on its items.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.v2.api.model.main.HomeOnlineClassesResponse
import api.ApiResponse

class GetHomeTodayOnlineClassesUseCaseExecute2(private val callback: (ApiResponse<HomeOnlineClassesResponse>) -> Unit): (HomeOnlineClassesResponse) -> Unit {
    override fun invoke(response: HomeOnlineClassesResponse) {
        // Both null and zero-length items lead to Empty, so a response is Success only when it has
        // at least one item.
        if (response.items.isNullOrEmpty()) {
            callback(ApiResponse.Empty())
        } else {
            callback(ApiResponse.Success(response))
        }
    }
}
