/*
 * Four comment kinds, each carrying a distinct integer style from 0 to 3.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

enum class CommentStyle(val style: Int) {
    COMMENT_PRODUCT(0),
    COMMENT_STORY(1),
    COMMENT_PROFILE(2),
    COMMENT_REVIEW(3)
}
