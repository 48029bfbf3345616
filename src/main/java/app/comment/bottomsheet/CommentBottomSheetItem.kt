/*
 * Adapts an item model into a comment bottom-sheet list entry whose view type is derived from the
 * entry itself.
 */
package app.comment.bottomsheet

import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf
import commentitem.CommentItem
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import itemmodels.ItemInfoModel
import app.bridge.CallbackHub.Companion.concatStrings

class CommentBottomSheetItem(val data: ItemInfoModel) :
    CommentItem {

    /**
     * Evaluated once at construction by joining the view type name with the comment id, while
     * viewType and viewTypeIndex recompute on every read.
     */
    override val itemId: String = concatStrings(
        viewType.name,
        data.commentId.toString()
    )

    override val viewType: CommentBottomSheetViewType get() = commentBottomSheetViewTypeOf(this)

    override val viewTypeIndex: Int get() = viewType.ordinal
}
