/*
 * Unwraps a successful artist response into a plain list for the callback, and sends a missing or
 * empty list to the error handler.
 */
package kr.zalnobex.me.idus.v2.domain.talk.detail

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia
import result.ApiResult

internal class GetTelriRoArtistsUseCaseExecute2(private val callback: (ApiResult<List<SolveVia>>) -> Unit) :
    (Items<SolveVia>) -> Unit {
    override fun invoke(response: Items<SolveVia>) {
        response.items.let {
            if (it == null || it.isEmpty()) {
                // 응답 성공이나 아이템 데이터가 없다면 에러 핸들링
                ErrorHandler.handleEmptyResult(callback)
            } else {
                // 응답 성공
                callback.invoke(ApiResult.Success(response.items ?: emptyList()))
            }
        }
    }
}
