package kr.jalveren.iduscommon.v2.domain.comment

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [PostUnifiedReplyUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * [Item]이 `null`이면 콜백을 [ErrorHandler.onEmptyResponse]에 넘긴다.
 *
 * @param callback 원본 [PostUnifiedReplyUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달).
 */
internal class PostUnifiedReplySuccessHandler(
    private val callback: (ApiResult<UnifiedCommentResponse>) -> Unit,
) : (Item<UnifiedCommentResponse>?) -> Unit {
    /**
     * The parameter is nullable here, unlike the other handlers, so an absent body is routed to
     * the error path instead of throwing.
     */
    override fun invoke(item: Item<UnifiedCommentResponse>?) {
        // If item is null, ErrorHandler.onEmptyResponse gets the callback, and the result sent is
        // up to it; otherwise the inner item is sent as Success.
        item?.let { callback(ApiResult.Success(it.item)) } ?: ErrorHandler.onEmptyResponse(callback)
    }
}
