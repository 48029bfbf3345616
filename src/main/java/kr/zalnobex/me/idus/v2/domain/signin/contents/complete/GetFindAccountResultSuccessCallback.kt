/*
 * Converts a successful Item response into ApiResult.Success for the wrapped callback; it is the
 * success counterpart of GetFindAccountResultFailureCallback.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.complete

import result.ApiResult
import kr.jalveren.account.api.model.find.FindAccountResultResponse
import kr.jalveren.iduscommon.v2.api.model.Item

private class GetFindAccountResultSuccessCallback(
    private val callback: (ApiResult<FindAccountResultResponse>) -> Unit
) : (Item<FindAccountResultResponse>) -> Unit {

    override fun invoke(item: Item<FindAccountResultResponse>) {
        // Only the inner item is passed on, so the callback receives a bare
        // FindAccountResultResponse rather than the Item wrapper.
        callback(ApiResult.Success(item.item))
    }
}
