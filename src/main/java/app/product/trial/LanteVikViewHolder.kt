package app.product.trial

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import detailtype.DetailViewItem

/**
 * The product detail's TRIAL_CAMPAIGN_BANNER row (lantevik.LanteVikBannerItem, which o_2 maps to that
 * type), on item_product_detail_trial_campaign_banner. The row item declares no members and its layout
 * maps no binding, so binding applies what the row's binding has pending (the FollowArtistEmptyViewHolder
 * pattern). A BindingViewHolder, as ProductDetailAdapter's SortedListAdapter base casts every holder to it.
 * (Now the layout maps TrialBannerBinding, and bind sets the row, h61.PriviLiaLanteVik, on it first.)
 */
class LanteVikViewHolder(view: View) : BindingViewHolder<DetailViewItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: DetailViewItem) {
        // The row's binding (TrialBannerBinding, mapped for the layout) takes the row (h61.PriviLiaLanteVik) as its view model
        // (variable 115); any other binding ignores the call.
        binding?.setVariable(115, item)
        binding?.executePendingBindings()
    }
}
