package comment.bottomsheet.adapter

import itemmodels.ItemInfoModel
import commentitem.CommentItem

class CommentBottomSheetItem(
    val data : ItemInfoModel
) : CommentItem {
    // viewType and viewTypeIndex come from CommentItem's default implementations
    override val itemId: String = viewType.name + data.id
}
