/*
 * Comment container row whose id and view type come from o_2.f(this), and commentDefaultState
 * starts from hasCommentDefault.
 */
package app.ui.productdetail

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class CommentContainerItemViewModel(
  private val productUuid: String,
  private val artistUuid: String,
  private val userImage: String,
  private val hasCommentDefault: Boolean,
  private val eventNotifier: ProductDetailViewModel
) : CommentItem {

  override val itemId = o_2.f(this).name + productUuid

  override val viewType2: DetailViewType get() = o_2.f(this)
  override val viewType: Int get() = viewType2.ordinal
  /**
   * Declared in the body, so data-class equals and hashCode ignore it, and toggling it never makes
   * two items unequal.
   */
  val commentDefaultState = ObservableBoolean(hasCommentDefault)

}
