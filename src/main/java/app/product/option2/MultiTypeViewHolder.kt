/*
 * Binds one of several item types to a data binding, choosing the binding class and the item type
 * by the viewType fixed at construction. bind casts the item for that viewType and hands it to a
 * helper, which casts binding and passes the item to the matching setter. Every helper does
 * nothing when binding is null. The caller must create each holder with the layout whose binding
 * matches its viewType, or the casts throw ClassCastException.
 */
package app.product.option2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.CardImageBinding3
import app.binding2.ImpressionBinding
import app.binding2.ItemImageLabelBinding
import app.binding2.ItemInfoBinding2
import app.binding2.ItemRadioBinding
import app.binding2.SettingsBinding2
import app.binding2.SingleModelBinding
import app.image2.ImageUrl
import app.myinfo.MyInformationProductItem
import app.trial.state.TrialDetail
import app.trial.state.TrialItem
import app.ui.list2.BindingViewHolder
import viewstate.ItemState
import homerecommend.product.HomeRecommendProductItem

class MultiTypeViewHolder(private val viewType: Int, itemView: View) : BindingViewHolder<Any, ViewDataBinding>(itemView) {

    override fun bind(position: Int, item: Any) {
        // viewType decides which binding and item type this holder works with
        when (viewType) {
            0 -> bindSpec(item as OptionCardItemViewModel)
            1 -> bindModel(item as ItemState)
            2 -> bindImageLabel(item as TrialItem)
            // viewType 3 is the only case decided by the item itself: a TrialDetail goes to
            // ItemInfoBinding2, and anything else must be an ImageUrl for CardImageBinding3.
            3 -> if (item is TrialDetail) bindProduct(item) else bindCardImage(item as ImageUrl)
            // Any viewType outside 0 to 4, for example 7 or -1, is treated as a
            // MyInformationProductItem row.
            4 -> bindRadios(item as HomeRecommendProductItem)
            else -> bindImpression(item as MyInformationProductItem)
        }
    }

    private fun bindSpec(item: OptionCardItemViewModel) {
        val binding = binding as SettingsBinding2?
        if (binding != null) {
            binding.setItem(item)

            binding.executePendingBindings()
        }
    }

    fun bindModel(item: ItemState) {
        val binding = binding as SingleModelBinding?
        if (binding != null) {
            binding.setModel(item)

            binding.executePendingBindings()
        }
    }

    fun bindImageLabel(item: TrialItem) {
        val binding = binding as ItemImageLabelBinding?
        if (binding != null) {
            // Unlike the other helpers, this one does not call executePendingBindings, so the
            // label is applied on the binding's next scheduled pass rather than immediately.
            binding.setImageLabelModel(item)
        }
    }

    fun bindCardImage(item: ImageUrl) {
        val binding = binding as CardImageBinding3?
        if (binding != null) {
            binding.setItem(item)

            binding.executePendingBindings()
        }
    }


    /** A trend keyword product (SearchHomeLayoutHolder(2)'s rows, item_trend_keyword_product). */
    fun bindProduct(item: TrialDetail) {
        val binding = binding as ItemInfoBinding2?
        if (binding != null) {
            binding.setViewModel(item)

            binding.executePendingBindings()
        }
    }

    private fun bindRadios(item: HomeRecommendProductItem) {
        val binding = binding as ItemRadioBinding?
        if (binding != null) {
            binding.setRadioModel(item)

            binding.executePendingBindings()
        }
    }

    private fun bindImpression(item: MyInformationProductItem) {
        val binding = binding as ImpressionBinding?
        if (binding != null) {
            binding.setViewModel(item)

            binding.executePendingBindings()
        }
    }
}
