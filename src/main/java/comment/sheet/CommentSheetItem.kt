package comment.sheet

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.f_2
import comment.item.CommentItem
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType

class CommentSheetItem(
    val items: ArrayList<*>
) : CommentItem {
    /**
     * The id is the name of the view type, so every CommentSheetItem reports the same id.
     */
    override val itemId: String = f_2.b(this).name

    override fun getViewType(): CommentBottomSheetViewType {
        return f_2.b(this)
    }

    override fun getViewTypeOrdinal(): Int = f_2.b(this).ordinal

    /**
     * Starts at RECENT; being observable, a change here updates bound views without a rebind.
     */
    val alignType = ObservableField<AlignType>(AlignType.RECENT)
}
