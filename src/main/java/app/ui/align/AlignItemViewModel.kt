/*
 * Pairs a display title with an AlignType and the comment bottom-sheet view model that receives
 * its events.
 */
package app.ui.align

import kr.zalnobex.me.idus.common.widget.single.data.AlignType

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

data class AlignItemViewModel(
    val title: String,
    val alignType: AlignType,
    val eventNotifier: CommentBottomSheetViewModel
)
