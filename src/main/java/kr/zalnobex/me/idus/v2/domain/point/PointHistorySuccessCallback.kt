/*
 * Turns a point history page into an ApiResult, treating a page without items as an empty response
 * rather than a success.
 */
package kr.zalnobex.me.idus.v2.domain.point

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.PointHistory
import usecase.onEmptyResponse

class PointHistorySuccessCallback(
    private val callback: (ApiResult<ItemsNumber<PointHistory>>) -> Unit
) : (ItemsNumber<PointHistory>) -> Unit {

    override fun invoke(result: ItemsNumber<PointHistory>) {
        // Success is sent only when items is non-null and holds at least one entry; both null and
        // an empty list go to onEmptyResponse.
        result.items
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    callback(ApiResult.Success(result))
                } ?: run {
            callback.onEmptyResponse()
        }
    }
}
