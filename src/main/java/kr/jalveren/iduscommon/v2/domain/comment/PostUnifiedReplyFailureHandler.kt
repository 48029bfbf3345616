package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [PostUnifiedReplyUseCase.execute]의 Rx [onError] 전달용 핸들러.
 *
 * @param callback 원본 [PostUnifiedReplyUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Failure]로 감싸 전달).
 */
internal class PostUnifiedReplyFailureHandler(
    private val callback: (ApiResult<UnifiedCommentResponse>) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The stream error is passed unchanged inside ApiResult.Failure to the same callback the
     * success path uses.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
