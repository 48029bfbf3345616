package qr

import androidx.databinding.ObservableField
import app.event3.EntityEventListener

/**
 * One found address: its zip code and both address forms; [displayAddress] holds the form the search
 * shows (road name or lot number). [listener] is the search view model that listed it.
 */
class AddressItemViewModel(
    val zipCode: String,
    val roadNameAddress: String,
    val lotNumberAddress: String,
    val listener: EntityEventListener,
) {
    val displayAddress: ObservableField<String> = ObservableField("")
}
