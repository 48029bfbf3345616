package morereplyholder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The MORE_REPLY (more replies, commentreply2.CommentReplyViewModel) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_more_reply). The layout's binding (databinding.LayoutSheetMoreReplyBinding, the mapper's) declares no variable, so the base bind only applies
 * its pending bindings, as BaseViewHolder does.
 */
class MoreReplyViewHolder(view: View) : BaseViewHolder(view)
