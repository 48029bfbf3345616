/*
 * Delivers a Boolean to the callback as ApiResponse.Success, so false is still Success, not Empty.
 */
package kr.zalnobex.me.idus.v2.domain.main

import api.ApiResponse

class RefreshNudgeRealtimePurchaseUseCaseExecute3(private val callback: (ApiResponse<Boolean>) -> Unit): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        callback(ApiResponse.Success(it))
    }
}
