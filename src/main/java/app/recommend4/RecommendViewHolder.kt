/*
 * One view holder serves several row kinds. The kind given at construction decides, in bind, which
 * model class the untyped data is cast to and which generated binding it is set on. The casts are
 * nullable, so null data is bound as null and a null binding skips the row. Non-null data of the
 * wrong class throws ClassCastException.
 */
package app.recommend4

import android.view.View
import app.binding2.ImageOnlyBinding
import app.binding2.ImageTextsBinding3
import app.binding2.ImageTextsBinding4
import app.binding2.LabelBinding7
import app.binding2.ListPanelBinding
import artist.ArtistItemViewModel
import app.binding2.SingleTextBinding5
import app.binding2.TextBinding5
import app.binding2.ProfileImageBinding4
import recommend.category.ProductItemViewModel
import product.option.OptionChildItemViewModel
import product.ProductPriceModel
import relatedproduct.RelatedProductItem
import app.ui.list2.BindingViewHolder
import shortcut.ShortCutItem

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
            // Kind 1 (a holder item row): not handled; nothing builds it.
            3 -> {
                // The anniversary list's row (app.anniversary6.AnniversaryViewHolderFactory).
                val item = data as ArtistItemViewModel?
                (binding as ListPanelBinding?)?.run {
                    // The comparison uses equals, so an equal model skips the setter. Pending
                    // bindings still run afterwards.
                    if (model != item) {
                        setModel(item)
                    }
                    // thirdText is asked to lay out again on every bind, even when the model was
                    // left unchanged.
                    thirdText.requestLayout()
                    executePendingBindings()
                }
            }
            2 -> {
                val item = data as OptionChildItemViewModel?
                (binding as SingleTextBinding5?)?.run {
                    // No executePendingBindings call follows, so the view only changes on the
                    // binding's next scheduled pass.
                    viewModel = item
                }
            }
            4 -> {
                // The gift card detail screens' recommended rows (RecommendItemType(4)): the row model is
                // product.ProductPriceModel, which the generated ProductPriceBinding2 reads.
                val item = data as ProductPriceModel?
                (binding as ImageTextsBinding4?)?.run {
                    setModel(item)
                    executePendingBindings()
                }
            }
            5 -> {
                // Like kind 2, this row sets its content without forcing pending bindings to run.
                val item = data as ShortCutItem?
                (binding as ImageOnlyBinding?)?.setContent(item)
            }
            6 -> {
                val item = data as RelatedProductItem?
                (binding as ProfileImageBinding4?)?.run {
                    setViewModel(item)
                    executePendingBindings()
                }
            }
            else -> {
                // This branch handles every kind not listed above, including kind 7 from
                // RecommendItemType's viewType 3.
                val item = data as ProductItemViewModel?
                (binding as LabelBinding7?)?.run {
                    // The generated mModel field is compared directly, and setModel is skipped
                    // when the model is equal.
                    if (mModel != item) {
                        setModel(item)
                    }
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        /**
         * RecommendItemType passes this value for its viewType 0.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
