/*
 * A comment item whose id, view type and view type index all come from applying
 * commentBottomSheetViewTypeOf to itself.
 */
package app.comment.holder

import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf
import commentitem.CommentItem
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType

class CommentBottomSheetItem : CommentItem {
    /**
     * Computed once at construction, unlike the getters below, so items with the same view type
     * share this id.
     */
    override val itemId: String = commentBottomSheetViewTypeOf(this).name

    override val viewType: CommentBottomSheetViewType
        get() = commentBottomSheetViewTypeOf(this)

    override val viewTypeIndex: Int
        get() = commentBottomSheetViewTypeOf(this).ordinal
}
