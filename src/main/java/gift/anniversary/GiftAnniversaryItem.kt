/*
 * Holds one anniversary row's data and tap callback, with its selection kept in an observable
 * flag.
 */
package gift.anniversary

import androidx.databinding.ObservableBoolean

class GiftAnniversaryItem(
    val id: Int,
    val dateMillis: Long,
    val yearly: Boolean,
    val name: String,
    val description: String,
    selected: Boolean,
    val onSelected: (GiftAnniversaryItem) -> Unit
) {
    /**
     * Starts from the constructor's selected value; later changes go through set.
     */
    val selected = ObservableBoolean(selected)
}
