package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

/**
 * Row types of the comment list.
 */
enum class CommentBottomSheetViewType {

    EMPTY,      // 빈 댓글 화면
    COMMENT,    // 댓글
    REPLY,      // 대댓글
    MORE_REPLY, // 더보기
    ALIGN       // 정렬 기준
}
