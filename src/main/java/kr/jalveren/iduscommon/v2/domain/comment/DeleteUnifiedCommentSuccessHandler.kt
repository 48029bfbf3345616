package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedDeleteCommentResponse

/**
 * [DeleteUnifiedCommentUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [DeleteUnifiedCommentUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class DeleteUnifiedCommentSuccessHandler(
    private val callback: (ApiResult<UnifiedDeleteCommentResponse>) -> Unit,
) : (Item<UnifiedDeleteCommentResponse>) -> Unit {
    /**
     * Only the inner item reaches the caller; the Item wrapper is dropped, so the callback type is
     * the bare delete response.
     */
    override fun invoke(item: Item<UnifiedDeleteCommentResponse>) {
        callback(ApiResult.Success(item.item))
    }
}
