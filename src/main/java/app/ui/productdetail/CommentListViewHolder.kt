/*
 * Binds one of three row kinds, picked by the viewType fixed at construction: 0 a comment's
 * ReviewInfo, 1 a title-price item, anything else a food badge; each branch sets its binding only
 * when the model changed, then flushes it.
 */
package app.ui.productdetail

import android.view.View
import app.binding2.FlowTagBinding3
import app.binding2.ItemSimpleBinding
import app.binding2.ItemBaseBinding7
import app.home.realtime.BaseViewHolder
import product.detail.foodbadge.FoodBadgeItemViewModel
import product.price.ProductTitlePriceItemViewModel

class CommentListViewHolder(private val viewType: Int, view: View) : BaseViewHolder(view) {

  override fun bind(position: Int, item: Any?) {
    when(viewType) {
      0 -> {
        // Non-null cast, so a null or other item here throws, unlike the nullable casts in the
        // other branches.
        val reviewCommentViewModel = (item as ProductDetailCommentItemViewModel).reviewCommentViewModel
        (binding as ItemSimpleBinding?)?.run {
          if (simpleModel != reviewCommentViewModel) {
            simpleModel = reviewCommentViewModel
          }
          executePendingBindings()
        }
      }
      1 -> {
        val titlePriceItem = item as ProductTitlePriceItemViewModel?
        (binding as FlowTagBinding3?)?.run {
          if (viewModel != titlePriceItem) {
            bindViewModel(titlePriceItem)
          }
          executePendingBindings()
        }
      }
      else -> {
        val foodBadgeItem = item as FoodBadgeItemViewModel?
        (binding as ItemBaseBinding7?)?.run {
          if (this.item != foodBadgeItem) {
            setItem(foodBadgeItem)
          }
          executePendingBindings()
        }
      }
    }
  }

}
