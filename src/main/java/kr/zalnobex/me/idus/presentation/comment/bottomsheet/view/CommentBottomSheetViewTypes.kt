package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import commentreply2.CommentReplyViewModel
import comment.sheet.CommentSheetItem

/**
 * The comment sheet row type of an item; its name prefixes the item id and its ordinal is the
 * adapter's view type. The empty-list row, a comment, a reply, the "more replies" toggle and the sort row
 * each have their own type; any other item is an error.
 */
fun commentBottomSheetViewTypeOf(item: Any): CommentBottomSheetViewType =
    when (item) {
        is app.comment.holder.CommentBottomSheetItem -> CommentBottomSheetViewType.EMPTY
        is app.comment.bottomsheet.CommentBottomSheetItem -> CommentBottomSheetViewType.COMMENT
        is comment.bottomsheet.replies.ReplyBottomSheetItem -> CommentBottomSheetViewType.REPLY
        is CommentReplyViewModel -> CommentBottomSheetViewType.MORE_REPLY
        is CommentSheetItem -> CommentBottomSheetViewType.ALIGN
        else -> throw IllegalArgumentException("$item is not defined")
    }
