/*
 * Binds either a reply's ReviewInfo into a summary binding (viewType 0) or a DescriptionImageItem
 * into an image binding (any other viewType), reassigning only when the bound model differs and
 * then flushing pending bindings.
 */
package app.ui.productdetail

import android.view.View
import app.binding2.DescriptionImageBinding
import app.binding2.SummaryBinding
import app.home.realtime.BaseViewHolder
import app.product.description.DescriptionImageItem

class ProductDetailViewHolder(private val viewType: Int, view: View) : BaseViewHolder(view) {

  override fun bind(position: Int, item: Any?) {
    when(viewType) {
      0 -> {
        // Non-null cast, so a null item throws here, while the image branch accepts null.
        val reviewCommentViewModel = (item as ProductDetailCommentReplyItemViewModel).reviewCommentViewModel
        (binding as SummaryBinding?)?.run {
          if (summary != reviewCommentViewModel) {
            summary = reviewCommentViewModel
          }
          executePendingBindings()
        }
      }
      else -> {
        val imageItem = item as DescriptionImageItem?
        (binding as DescriptionImageBinding?)?.run {
          if (detail != imageItem) {
            setDetail(imageItem)
          }
          executePendingBindings()
        }
      }
    }
  }

}
