package app.recommend4

import android.view.View
import app.artist.ArtistItemViewModel
import app.binding2.ImageOnlyBinding
import app.binding2.ImageTextsBinding3
import app.binding2.ImageTextsBinding4
import app.binding2.FnModelHolderBinding
import app.binding2.LabelBinding7
import app.binding2.ListPanelBinding
import app.binding2.SingleTextBinding5
import app.binding2.TextBinding5
import app.giftcard.GiftCardRecommendProduct
import app.holder.HolderItemModel
import recommend.category.ProductItemViewModel
import product.option.OptionChildItemViewModel
import relatedproduct.RelatedProductItem
import app.ui.list2.BindingViewHolder
import shortcut.ShortCutItem

/**
 * Binds one of several binding classes chosen by viewType, which must agree with the inflated
 * layout or the casts fail.
 */
class RecommendViewHolder(
    val viewType: Int,
    view: View
) : BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {

    override fun bind(position: Int, data: Any) {
        when (viewType) {
            DEFAULT_VIEW_TYPE -> {
                val item = data as ProductItem2?
                (binding as ImageTextsBinding3?)?.run {
                    setItem(item)
                    executePendingBindings()
                }
            }
            1 -> {
                val item = data as HolderItemModel?
                (binding as FnModelHolderBinding?)?.run {
                    // Setting only on change avoids rebinding the same model on every scroll pass.
                    if (model != item) {
                        setModel(item)
                    }
                    executePendingBindings()
                }
            }
            2 -> {
                val item = data as OptionChildItemViewModel?
                (binding as SingleTextBinding5?)?.run {
                    // Only the view model is assigned here, with no executePendingBindings, so the
                    // change applies on the next frame.
                    viewModel = item
                }
            }
            3 -> {
                val item = data as ArtistItemViewModel?
                (binding as ListPanelBinding?)?.run {
                    if (model != item) {
                        setModel(item)
                    }
                    // Forces the third text to measure again, as its content may change size after
                    // a new model is set.
                    thirdText.requestLayout()
                    executePendingBindings()
                }
            }
            4 -> {
                val item = data as GiftCardRecommendProduct?
                (binding as ImageTextsBinding4?)?.run {
                    setModel(item)
                    executePendingBindings()
                }
            }
            5 -> {
                val item = data as ShortCutItem?
                (binding as ImageOnlyBinding?)?.setContent(item)
            }
            6 -> {
                val item = data as RelatedProductItem?
                (binding as TextBinding5?)?.run {
                    setItem(item)
                    executePendingBindings()
                }
            }
            else -> {
                val item = data as ProductItemViewModel?
                (binding as LabelBinding7?)?.run {
                    if (model != item) {
                        setModel(item)
                    }
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
