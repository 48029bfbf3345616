package product.viewholder

import androidx.databinding.ObservableBoolean

import action.Action
import app.artist.product2.ArtistProductListViewModel
import dorvezo.Selectable
import app.ui.list2.ViewTypedItem
import date.DateFormatter
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType

class SelectableItemModel(val dispatcher: ArtistProductListViewModel) : Selectable, ViewTypedItem<UpSellProductViewType> {
    override val checkedState = ObservableBoolean(false)

    override fun onClick() {
        dispatcher.dispatch(Action.ArtistProductSelectedAction)
    }

    /**
     * The view type comes from DateFormatter.resolveViewType as an ordinal.
     */
    override val viewType: Int get() = DateFormatter.resolveViewType(this).ordinal
}
