/*
 * Holds three observable text fields, each starting empty, alongside a GiftListViewModel handler
 * reference.
 */
package app.form.state

import androidx.databinding.ObservableField
import app.gift.list2.GiftListViewModel

class ShippingFormViewModel(val handler: GiftListViewModel) {

    val title = ObservableField<String>("")
    val subtitle = ObservableField<String>("")
    val description = ObservableField<String>("")

}
