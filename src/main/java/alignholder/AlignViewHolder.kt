package alignholder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The ALIGN (sort selector, comment.sheet.CommentSheetItem) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_align). The layout's binding (databinding.LayoutSheetAlignBinding, the mapper's) declares no variable, so the base bind only applies
 * its pending bindings, as BaseViewHolder does.
 */
class AlignViewHolder(view: View) : BaseViewHolder(view)
