package comment.sheet

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf
import comment.item.CommentItem
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType

class CommentSheetItem(
    val items: ArrayList<*>
) : CommentItem {
    /**
     * The id is the name of the view type, so every CommentSheetItem reports the same id.
     */
    override val itemId: String = commentBottomSheetViewTypeOf(this).name

    override fun getViewType(): CommentBottomSheetViewType {
        return commentBottomSheetViewTypeOf(this)
    }

    override fun getViewTypeOrdinal(): Int = commentBottomSheetViewTypeOf(this).ordinal

    /**
     * Starts at RECENT; being observable, a change here updates bound views without a rebind.
     */
    val alignType = ObservableField<AlignType>(AlignType.RECENT)
}
