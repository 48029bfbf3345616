package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [PostUnifiedCommentUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [PostUnifiedCommentUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class PostUnifiedCommentSuccessHandler(
    private val callback: (ApiResult<UnifiedCommentResponse>) -> Unit,
) : (Item<UnifiedCommentResponse>) -> Unit {
    /**
     * Unwraps Item and delivers only the created comment; the callback never sees the wrapper.
     */
    override fun invoke(item: Item<UnifiedCommentResponse>) {
        callback(ApiResult.Success(item.item))
    }
}
