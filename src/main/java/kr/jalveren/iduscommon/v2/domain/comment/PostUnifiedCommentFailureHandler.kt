package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [PostUnifiedCommentUseCase.execute]의 Rx [onError] 전달용 핸들러.
 *
 * @param callback 원본 [PostUnifiedCommentUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Failure]로 감싸 전달).
 */
internal class PostUnifiedCommentFailureHandler(
    private val callback: (ApiResult<UnifiedCommentResponse>) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The original Throwable is kept inside ApiResult.Failure, so the caller sees the same
     * exception the stream produced.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
