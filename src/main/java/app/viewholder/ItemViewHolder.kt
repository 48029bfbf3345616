package app.viewholder

import android.view.View
import app.binding2.DualTextBaseBinding
import app.binding2.ImageTextBinding9
import app.binding2.ImageTextsBinding2
import app.binding2.ItemViewModelBinding
import app.hint.ClickHintState
import app.binding2.ThumbnailItemBinding2
import app.item2.ItemViewModel
import app.search3.SearchRequest
import app.ui.list2.BindingViewHolder
import home.highlight.adapter.HighlightData

/**
 * This viewType is a separate numbering from the factory's. The factory only passes 0, 1, 2 and 6
 * here.
 */
class ItemViewHolder (val viewType: Int, view: View) : BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view){
    override fun bind(position: Int, item: Any) {
        // Each branch casts item to its model type. A null item binds null, but an item of the
        // wrong type throws ClassCastException. A missing binding skips the branch.
        when(viewType){
            0 -> { val model = item as ListItemModel?; (binding as ThumbnailItemBinding2?)?.let { binding -> binding.setItem(model); binding.executePendingBindings() } }
            // The account question's choices (ViewHolderFactory(9)): ClickHintState rows on ClickableButtonBinding.
            1 -> { val model = item as ClickHintState?; (binding as ItemViewModelBinding?)?.let { binding -> binding.setViewModel(model); binding.executePendingBindings() } }
            // Types 3 (banner rows) and 5 (InfoItem rows) bind nothing: no factory passes 3 or 5.
            // The highlight binding is not flushed right away
            2 -> { val model = item as HighlightData?; (binding as ImageTextsBinding2?)?.setState(model) }
            3 -> Unit
            4 -> { val model = item as ItemViewModel?; (binding as ImageTextBinding9?)?.let { binding -> binding.setViewModel(model); binding.executePendingBindings() } }
            5 -> Unit
            // The gift checkout notice rows are app.item2.ItemViewModel (the v1 GiftCheckoutViewModel's notices), bound as in type 4.
            6 -> { val model = item as ItemViewModel?; (binding as ImageTextBinding9?)?.let { binding -> binding.setViewModel(model); binding.executePendingBindings() } }
            else -> { val model = item as SearchRequest?; (binding as DualTextBaseBinding?)?.let { binding -> binding.setRequest(model); binding.executePendingBindings() } }
        }
    }
}
