package app.viewholder

import android.view.View
import app.banner2.BannerItemViewModel
import app.binding2.BannerItemBinding
import app.binding2.ConstraintTextBinding3
import app.binding2.DualTextBaseBinding
import app.binding2.ImageTextBinding9
import app.binding2.ImageTextsBinding2
import app.binding2.NoticeBinding
import app.binding2.SentGiftItemBinding
import app.binding2.ThumbnailItemBinding2
import app.gift.SentGiftItem
import app.info.InfoItem
import app.item2.ItemViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.NoticeViewModel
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
            1 -> { val model = item as SentGiftItem?; (binding as SentGiftItemBinding?)?.let { binding -> binding.setItem(model); binding.executePendingBindings() } }
            // The highlight binding is not flushed right away
            2 -> { val model = item as HighlightData?; (binding as ImageTextsBinding2?)?.setState(model) }
            3 -> { val model = item as BannerItemViewModel?; (binding as BannerItemBinding?)?.let { binding -> binding.setBanner(model); binding.executePendingBindings() } }
            4 -> { val model = item as ItemViewModel?; (binding as ImageTextBinding9?)?.let { binding -> binding.setViewModel(model); binding.executePendingBindings() } }
            5 -> { val model = item as InfoItem?; (binding as ConstraintTextBinding3?)?.let { binding -> binding.setInfo(model); binding.executePendingBindings() } }
            6 -> { val model = item as NoticeViewModel?; (binding as NoticeBinding?)?.let { binding -> binding.setViewModel(model); binding.executePendingBindings() } }
            else -> { val model = item as SearchRequest?; (binding as DualTextBaseBinding?)?.let { binding -> binding.setRequest(model); binding.executePendingBindings() } }
        }
    }
}
