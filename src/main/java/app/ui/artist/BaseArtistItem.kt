package app.ui.artist

import androidx.databinding.ObservableBoolean
import app.cart.view.CartItem2
import app.cart.view.toCartListViewType

abstract class BaseArtistItem : CartItem2 {

    lateinit var artistItem: ArtistItem

    // Set for the last entry of the owning artist's flattened item list
    val selected = ObservableBoolean(false)

    /**
     * Final so rows always sort by their cart list view type ordinal.
     */
    final override val viewType: Int
        get() = this.toCartListViewType().ordinal
}
