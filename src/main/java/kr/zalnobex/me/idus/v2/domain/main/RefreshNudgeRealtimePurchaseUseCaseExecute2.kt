/*
 * Wraps any Throwable in ApiResponse.Error and hands it to the Boolean result callback.
 */
package kr.zalnobex.me.idus.v2.domain.main

import api.ApiResponse

class RefreshNudgeRealtimePurchaseUseCaseExecute2(private val callback: (ApiResponse<Boolean>) -> Unit): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
