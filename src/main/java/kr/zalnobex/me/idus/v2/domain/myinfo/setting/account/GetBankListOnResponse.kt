/*
 * Turns a legacy bank list response into an ApiResult for the callback. A "success" state with
 * items gives Success, a "success" state with no items goes to the shared empty handler, and any
 * other state gives Failure carrying the server message.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.account

import errorhandling.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.Bank

class GetBankListOnResponse(
    private val callback: (ApiResult<List<Bank>>) -> Unit
) : (LegacyListModel<Bank>) -> Unit {
    override fun invoke(model: LegacyListModel<Bank>) {
        val successState = model.state == "success"
        if (successState) {
            val items = model.items
            // Null and empty lists both go to ErrorHandler.onEmpty, so Success never carries an
            // empty list.
            if (items.isNullOrEmpty()) {
                ErrorHandler.onEmpty(callback)
            } else {
                callback(ApiResult.Success(items))
            }
        } else {
            callback(ApiResult.Failure(Throwable(model.message)))
        }
    }
}
