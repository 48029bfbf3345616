package giftcheckout

import androidx.databinding.ObservableField
import app.event3.EntityEventListener

/**
 * One text field of the gift checkout (sender name, receiver name, receiver phone): its label,
 * placeholder and error text, and the typed [text], which starts as [value].
 */
class GiftCheckoutInput(
    value: String = "",
    val label: String,
    val placeholder: String,
    val errorText: String,
    val listener: EntityEventListener,
) {
    val text = ObservableField(value)
}
