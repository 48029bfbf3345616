/*
 * Wraps any error thrown by the bank list request in ApiResult.Failure and hands it to the
 * callback unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.account

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.Bank

class GetBankListOnFailure(private val callback: (ApiResult<List<Bank>>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
