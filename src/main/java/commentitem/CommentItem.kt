package commentitem

import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf

/**
 * A row of the comment bottom sheet: its row type (from the row's class), the type's ordinal as
 * the adapter's view type, and an id that is stable across list updates.
 */
interface CommentItem {
    val itemId: String

    val viewType: CommentBottomSheetViewType
        get() = commentBottomSheetViewTypeOf(this)

    val viewTypeIndex: Int
        get() = viewType.ordinal
}
