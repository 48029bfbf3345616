package kr.zalnobex.me.idus.api.model.artist

/**
 * Each style number equals its entry's ordinal, from 0 to 3.
 */
enum class CommentStyle(
    val style: Int
) {
    COMMENT_PRODUCT(0), // 상품 댓글
    COMMENT_STORY(1),   // 스토리 댓글
    COMMENT_PROFILE(2), // 프로필 댓글
    COMMENT_REVIEW(3)     // 상품 사용 후기
}
