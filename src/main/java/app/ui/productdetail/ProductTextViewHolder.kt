/*
 * Binds one of three text-like rows by the constructor's viewType: 0 a comment container, 1 a
 * DescriptionTextItem, otherwise an expandable property row; every branch casts nullably and
 * reassigns only on a change.
 */
package app.ui.productdetail

import android.view.View
import app.binding2.ConstraintLinearBinding
import app.binding2.InfoRowBinding
import app.binding2.LabelBinding6
import app.home.realtime.BaseViewHolder
import app.product.description.DescriptionTextItem
import presentation.property.ExpandablePropertyItemViewModel

class ProductTextViewHolder(private val viewType: Int, view: View) : BaseViewHolder(view) {

  override fun bind(position: Int, item: Any?) {
    when(viewType) {
      0 -> {
        val itemViewModel = item as CommentContainerItemViewModel?
        (binding as ConstraintLinearBinding?)?.run {
          // Uses data-class equals, which ignores commentDefaultState, so an item equal in its
          // constructor fields is not set again.
          if (model != itemViewModel) {
            setModel(itemViewModel)
          }
          executePendingBindings()
        }
      }
      1 -> {
        val textItem = item as DescriptionTextItem?
        (binding as LabelBinding6?)?.run {
          if (this.item != textItem) {
            setItem(textItem)
          }
          executePendingBindings()
        }
      }
      else -> {
        val rowItem = item as ExpandablePropertyItemViewModel?
        (binding as InfoRowBinding?)?.run {
          if (mModel != rowItem) {
            setModel(rowItem)
          }
          executePendingBindings()
        }
      }
    }
  }

}
