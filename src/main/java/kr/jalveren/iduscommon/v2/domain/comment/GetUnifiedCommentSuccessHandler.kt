package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [GetUnifiedCommentUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [GetUnifiedCommentUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class GetUnifiedCommentSuccessHandler(
    private val callback: (ApiResult<Items<UnifiedCommentResponse>>) -> Unit,
) : (Items<UnifiedCommentResponse>) -> Unit {
    /**
     * The Items wrapper is forwarded without unwrapping or filtering, so an empty list still
     * arrives as a Success.
     */
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        callback(ApiResult.Success(items))
    }
}
