package comment

import adapter.DetailViewModelAdapter
import androidx.databinding.ObservableBoolean
import app.commentlist.CommentListAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * The comment block of a product detail list: its comment items, shown by [adapter], and
 * [hasComments], false while there are none.
 */
class CommentSectionItem(
    var comments: List<ViewTypedItem<CommentListViewType>>
) : DetailViewModelAdapter.Typed {
    override val detailViewType: DetailViewType
        get() = DetailViewType.PRODUCT_COMMENT

    val hasComments = ObservableBoolean(comments.isNotEmpty())

    val adapter = CommentListAdapter()
}
