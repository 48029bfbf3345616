/*
 * Row kinds of the comment sheet, which the adapter decodes by ordinal.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view

enum class CommentBottomSheetViewType {
    EMPTY, COMMENT, REPLY, MORE_REPLY, ALIGN
}
