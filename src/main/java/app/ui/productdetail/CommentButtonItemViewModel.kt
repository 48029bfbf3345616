package app.ui.productdetail

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class CommentButtonItemViewModel(
  private val productUuid: String,
  private val artistUuid: String,
  private val eventNotifier: EntityEventListener
) : CommentItem {

  /**
   * Id is view type name plus product uuid, so one button per product stays stable across rebinds.
   */
  override val itemId = DetailViewType.PRODUCT_COMMENT_BUTTON.name + productUuid // o_2.f's branch for this class

  override val viewType: Int get() = viewType2.ordinal
  override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_COMMENT_BUTTON

}
