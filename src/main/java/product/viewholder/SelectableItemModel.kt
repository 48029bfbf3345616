package product.viewholder

import androidx.databinding.ObservableBoolean

import artist.productbundle.ArtistProductBundleEvent
import app.artist.product2.ArtistProductListViewModel
import fu.InfoData
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType

class SelectableItemModel(val dispatcher: ArtistProductListViewModel) : InfoData, ViewTypedItem<UpSellProductViewType> {
    /** True while the last page request has failed and the retry row shows; the view model clears it. */
    val isVisible = ObservableBoolean(false)

    override fun getChecked(): ObservableBoolean = isVisible

    override fun onClick() {
        dispatcher.onEntityUpdated(ArtistProductBundleEvent.ClickRetry)
    }

    /**
     * The retry row's view type: LOAD_MORE, as userinfo.viewholder.DateFormatter.toUpSellViewType
     * maps this class, as an ordinal.
     */
    override val viewType: Int get() = UpSellProductViewType.LOAD_MORE.ordinal
}
