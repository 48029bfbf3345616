/*
 * Unwraps the side menu from an Item response for the wrapped callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.SideMenu

private class GetMyInformationMenuSuccessCallback(private val callback: (ApiResult<SideMenu>) -> Unit) :
    (Item<SideMenu>) -> Unit {
    override fun invoke(item: Item<SideMenu>) {
        // A null item becomes Failure holding a fresh Throwable with no message or cause.
        item.item?.let {
            callback(ApiResult.Success(it))
        } ?: callback(ApiResult.Failure(Throwable()))
    }
}
