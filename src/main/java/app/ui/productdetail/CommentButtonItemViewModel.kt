package app.ui.productdetail

import androidx.camera.core.impl.o_2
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
  override val itemId = o_2.f(this).name + productUuid

  override val viewType: Int get() = viewType2.ordinal
  override val viewType2: DetailViewType get() = o_2.f(this)

  /** What the comment button's binding (ItemButtonBinding2) opens the comments with and sends the event to. */
  fun getProductUuid(): String = productUuid

  fun getArtistUuid(): String = artistUuid

  fun getEventNotifier(): EntityEventListener = eventNotifier

}
