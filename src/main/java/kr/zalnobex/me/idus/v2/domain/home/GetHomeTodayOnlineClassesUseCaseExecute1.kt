/*
 * Wraps any Throwable it receives in ApiResponse.Error and passes it to the home online-classes
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.v2.api.model.main.HomeOnlineClassesResponse
import api.ApiResponse

class GetHomeTodayOnlineClassesUseCaseExecute1(private val callback: (ApiResponse<HomeOnlineClassesResponse>) -> Unit): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
