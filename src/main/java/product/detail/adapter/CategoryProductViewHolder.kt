package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.binding2.ProductInfoBinding9
import app.binding2.SelectionBinding2
import app.checkout.option.SelectableOption
import app.ui.dialog.ConfirmDialogItem

/**
 * A merged row holder; [kind] says which list row it serves (ProductListItemFactory: 2 = the
 * layout_my_information_recently_viewed_product_item row, 10 = the item_survey_category row, the survey's
 * category step); each sets its row's item on the row's binding, then applies what the binding has pending.
 */
class CategoryProductViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        // The recently viewed card (layout_my_information_recently_viewed_product_item, FavoriteCardBinding3) shows
        // its MyInformationProductItem.
        if (kind == 2) (binding as? ProductInfoBinding9)?.setItem(item as? ConfirmDialogItem)
        // The survey's category choice (item_survey_category, ItemStatusBinding) shows its SelectableOption.
        if (kind == 10) (binding as? SelectionBinding2)?.setSelection(item as? SelectableOption)
        binding?.executePendingBindings()
    }
}
