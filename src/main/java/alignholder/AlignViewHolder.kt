package alignholder

import android.view.View
import app.binding2.BaseAlignDotGroupBinding
import app.home.realtime.BaseViewHolder
import comment.sheet.CommentSheetItem

/**
 * The ALIGN (sort selector, comment.sheet.CommentSheetItem) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_align). Its binding (AlignDotGroupBinding2) builds the row's sort dots from the item's entries and
 * marks the item's chosen sort; a dot's tap tells the sheet's view model (AlignState.Aligned).
 */
class AlignViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        (binding as? BaseAlignDotGroupBinding)?.setItem(item as CommentSheetItem)
        super.bind(position, item)
    }
}
