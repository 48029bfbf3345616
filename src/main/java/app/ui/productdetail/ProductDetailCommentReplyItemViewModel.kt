package app.ui.productdetail

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import reviewcomment.ReviewInfo

data class ProductDetailCommentReplyItemViewModel(val reviewCommentViewModel: ReviewInfo) : CommentItem {

  /**
   * Same id scheme as the comment item, but the view type prefix keeps replies distinct.
   */
  override val itemId = DetailViewType.PRODUCT_COMMENT_ITEM_REPLY.name.plus(this) // o_2.f's branch for this class
  override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_COMMENT_ITEM_REPLY
  override val viewType: Int get() = viewType2.ordinal

}
