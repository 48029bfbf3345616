package app.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.databinding.ObservableBoolean
import app.compose.state.rememberObservableBoolean

/**
 * The product's favourite (heart) state as compose state. A product's favourite state is kept in
 * its item's [ObservableBoolean] (ProductItemState.isSelectedObservable), which the view model sets
 * when a FavoriteStatusChanged for the product arrives; this mirrors it and follows its changes.
 * Keyed on [productId], so a slot that shows another product starts from that product's state.
 */
@Composable
fun rememberIsFavorite(productId: Long?, isSelected: ObservableBoolean): Boolean =
    key(productId) { rememberObservableBoolean(isSelected) }
