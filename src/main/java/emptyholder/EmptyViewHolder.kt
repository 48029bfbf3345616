package emptyholder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The EMPTY (no comments, app.comment.holder.CommentBottomSheetItem) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_empty_comment). The layout's binding (databinding.LayoutSheetEmptyCommentBinding, the mapper's) declares no variable, so the base bind only applies
 * its pending bindings, as BaseViewHolder does.
 */
class EmptyViewHolder(view: View) : BaseViewHolder(view)
