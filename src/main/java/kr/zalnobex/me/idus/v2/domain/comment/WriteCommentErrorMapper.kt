/*
 * Converts a comment-writing error into ApiResult.Failure and hands it to the
 * WriteCommentCallback, keeping the original throwable.
 */
package kr.zalnobex.me.idus.v2.domain.comment

import result.ApiResult
import commentcallback.WriteCommentCallback

/** 댓글 작성 도메인 에러 처리기 */
class WriteCommentErrorMapper(private val callback: WriteCommentCallback) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
