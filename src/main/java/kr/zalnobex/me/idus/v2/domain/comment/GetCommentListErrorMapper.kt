/*
 * Converts a comment-list loading error into ApiResult.Failure for the GetCommentListCallback,
 * passing the throwable through unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.comment

import result.ApiResult
import commentcallback.GetCommentListCallback

/** 댓글 불러오기 도메인 에러 처리기 */
class GetCommentListErrorMapper(private val callback: GetCommentListCallback) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
