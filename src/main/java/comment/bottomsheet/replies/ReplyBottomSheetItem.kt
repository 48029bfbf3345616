package comment.bottomsheet.replies

import app.bridge.CallbackHub.Companion.concatStrings
import commentitem.CommentItem
import itemmodels.ItemInfoModel
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf

/**
 * A reply row of the comment bottom sheet, drawn under its parent comment.
 */
class ReplyBottomSheetItem(val data: ItemInfoModel) : CommentItem {

    /**
     * The view type name is a prefix, so a reply never shares an id with a comment of the same
     * number.
     */
    override val itemId: String = concatStrings(
        viewType.name,
        data.commentId.toString()
    )

    override val viewType: CommentBottomSheetViewType get() = commentBottomSheetViewTypeOf(this)

    override val viewTypeIndex: Int get() = viewType.ordinal
}
