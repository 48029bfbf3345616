/*
 * Adapts a side-menu result callback to take a Throwable, reporting it unchanged as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.SideMenu

private class GetMyInformationMenuErrorCallback(private val callback: (ApiResult<SideMenu>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
