/*
 * Adapts an RxJava error handler for the point dashboard by wrapping the thrown error in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.point

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.PointDashBoard

class PointErrorCallback(
    private val callback: (ApiResult<PointDashBoard>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
