package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [GetUnifiedReplyUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [GetUnifiedReplyUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class GetUnifiedReplySuccessHandler(
    private val callback: (ApiResult<Items<UnifiedCommentResponse>>) -> Unit,
) : (Items<UnifiedCommentResponse>) -> Unit {
    /**
     * Replies are forwarded as the full Items wrapper with no unwrapping, so an empty reply list
     * is still reported as Success.
     */
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        callback(ApiResult.Success(items))
    }
}
