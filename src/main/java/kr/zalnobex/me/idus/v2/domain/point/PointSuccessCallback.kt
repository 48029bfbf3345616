/*
 * Unwraps the dashboard from its Item envelope and hands it to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.point

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.PointDashBoard

class PointSuccessCallback(
    private val callback: (ApiResult<PointDashBoard>) -> Unit
) : (Item<PointDashBoard>) -> Unit {

    override fun invoke(result: Item<PointDashBoard>) {
        // The caller receives result.item, not the Item wrapper.
        callback(ApiResult.Success(result.item))
    }
}
