/*
 * Receives comment count and action state, comment result messages, and refresh requests.
 */
package app.comment.state

import kr.zalnobex.me.idus.common.enums.ContentType

interface CommentView {
    fun showContent(commentCount: Int, actionTitle: String, contentType: ContentType, enabled: Boolean)
    fun showCommentResult(title: String, isSuccess: Boolean)
    fun onRefresh()
}
