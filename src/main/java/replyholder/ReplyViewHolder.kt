package replyholder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The REPLY (comment.bottomsheet.replies.ReplyBottomSheetItem) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_reply). The layout's binding (databinding.LayoutSheetReplyBinding, the mapper's) declares no variable, so the base bind only applies
 * its pending bindings, as BaseViewHolder does.
 */
class ReplyViewHolder(view: View) : BaseViewHolder(view)
