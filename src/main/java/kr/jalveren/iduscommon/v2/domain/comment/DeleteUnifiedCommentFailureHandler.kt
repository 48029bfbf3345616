package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedDeleteCommentResponse

/**
 * [DeleteUnifiedCommentUseCase.execute]의 Rx [onError] 전달용 핸들러.
 *
 * @param callback 원본 [DeleteUnifiedCommentUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Failure]로 감싸 전달).
 */
internal class DeleteUnifiedCommentFailureHandler(
    private val callback: (ApiResult<UnifiedDeleteCommentResponse>) -> Unit,
) : (Throwable) -> Unit {
    /**
     * Wraps any stream error unchanged in ApiResult.Failure, so the caller gets the original
     * Throwable and can inspect its type or message.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
