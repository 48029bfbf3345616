package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [GetCommentPreviewUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [GetCommentPreviewUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class GetCommentPreviewSuccessHandler(
    private val callback: (ApiResult<Items<UnifiedCommentResponse>>) -> Unit,
) : (Items<UnifiedCommentResponse>) -> Unit {
    /**
     * The whole Items wrapper is passed through as is, so paging or list metadata stays available
     * to the caller.
     */
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        callback(ApiResult.Success(items))
    }
}
