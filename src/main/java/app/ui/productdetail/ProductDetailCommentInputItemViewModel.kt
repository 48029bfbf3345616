/*
 * Comment input row state: commentText starts empty, and isEnabled and isFocused start false, the
 * last updated by the view holder's focus listener.
 */
package app.ui.productdetail

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class ProductDetailCommentInputItemViewModel(
  val productUuid: String,
  val artistUuid: String,
  val userImage: String,
  val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

  /**
   * Appends this item's data-class toString, built from all four constructor fields, to the view
   * type name.
   */
  override val itemId = o_2.f(this).name.plus(this)
  override val viewType2: DetailViewType get() = o_2.f(this)
  override val viewType: Int get() = viewType2.ordinal
  val commentText = ObservableField("")
  val isEnabled = ObservableBoolean(false)
  val isFocused = ObservableBoolean(false)

}
