package adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.GiftCardListItemBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import giftcard.GiftCardListItemData
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

/**
 * One-layout list adapter whose rows are built by [RecommendGroupViewHolder] of the same [kind].
 * Two kinds are built: 10, DiscoveryFragment's tab row: [app.discovery.tab.DiscoveryTab] items
 * (DiscoveryEventObserver clears and adds them on DiscoveryState.Loaded) on the discovery tab item
 * layout, which RecommendGroupViewHolder kind 10 binds through SingleValueBinding; and 4, the gift card
 * list's rows (app.giftcard.ui.GiftCardListFragment): [GiftCardListItemData] on the gift card list item
 * layout, bound through GiftCardListItemBinding.
 */
class BasePermissionBinding(val kind: Int) :
    SimpleListAdapter<Any>(if (kind == 4) R.layout.layout_gift_card_list_item else R.layout.layout_discovery_tab_item) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        if (kind == 4) GiftCardRowHolder(itemView) else RecommendGroupViewHolder(kind, itemView)

    /** A gift card list row: the card's date, person, theme cell and the tap that opens its detail. */
    class GiftCardRowHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
        override fun bind(position: Int, item: Any) {
            (binding as GiftCardListItemBinding?)?.apply {
                setItem(item as GiftCardListItemData)
                executePendingBindings()
            }
        }
    }
}
