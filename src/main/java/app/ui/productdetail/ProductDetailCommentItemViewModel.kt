/*
 * Wraps one ReviewInfo as a comment row in the detail list.
 */
package app.ui.productdetail

import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import reviewcomment.ReviewInfo

data class ProductDetailCommentItemViewModel(val reviewCommentViewModel: ReviewInfo): CommentItem {

  /**
   * The view type name plus toString, which embeds the ReviewInfo's toString.
   */
  override val itemId = o_2.f(this).name.plus(this)
  override val viewType2: DetailViewType get() = o_2.f(this)
  override val viewType: Int get() = viewType2.ordinal

}
