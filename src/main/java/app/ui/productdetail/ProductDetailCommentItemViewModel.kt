package app.ui.productdetail

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import reviewcomment.ReviewInfo

data class ProductDetailCommentItemViewModel(val reviewCommentViewModel: ReviewInfo): CommentItem {

  /**
   * Id includes the data class toString, so any change in ReviewInfo yields a new id.
   */
  override val itemId = DetailViewType.PRODUCT_COMMENT_ITEM.name.plus(this) // o_2.f's branch for this class
  override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_COMMENT_ITEM
  override val viewType: Int get() = viewType2.ordinal

}
