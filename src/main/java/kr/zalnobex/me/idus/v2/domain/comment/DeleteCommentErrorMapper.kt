/*
 * Converts a comment-deletion error into ApiResult.Failure and passes it to the
 * DeleteCommentCallback without inspecting the throwable.
 */
package kr.zalnobex.me.idus.v2.domain.comment

import result.ApiResult
import commentcallback.DeleteCommentCallback

/** 댓글 삭제 도메인 에러 처리기 */
class DeleteCommentErrorMapper(private val callback: DeleteCommentCallback) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
