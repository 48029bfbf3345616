/*
 * Wraps a raw list for the comment bottom sheet as a CommentItem. Its id, view type and type index
 * all come from commentBottomSheetViewTypeOf, and an observable alignment starts at RECENT.
 */
package comment.sheet

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf
import commentitem.CommentItem
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType

class CommentSheetItem(
    val items: ArrayList<*>
) : CommentItem {
    /**
     * Computed once at construction, while viewType and viewTypeIndex call
     * commentBottomSheetViewTypeOf again on every read.
     */
    override val itemId: String = commentBottomSheetViewTypeOf(this).name

    override val viewType: CommentBottomSheetViewType get() {
        return commentBottomSheetViewTypeOf(this)
    }

    override val viewTypeIndex: Int get() = commentBottomSheetViewTypeOf(this).ordinal

    val alignType = ObservableField<AlignType>(AlignType.RECENT)
}
