/*
 * Holds an anniversary picker's rows and cards, and keeps the chosen row and card in observable
 * fields for binding.
 */
package gift.anniversary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import app.listitem3.AnniversaryCard

class GiftAnniversarySelector(
    val title: String,
    val items: List<GiftAnniversaryItem>,
    val anniversaries: List<AnniversaryCard>,
    val listener: EntityEventListener
) {
    val selectedAnniversary = ObservableField<AnniversaryCard>()
    val selectedItem = ObservableField<GiftAnniversaryItem>()
    val enabled = ObservableBoolean(true)

    /**
     * Every row whose dateMillis equals the picked row's date is marked selected and the rest are
     * cleared, so two rows with the same date are both selected.
     */
    fun selectItem(item: GiftAnniversaryItem) {
        selectedItem.set(item)
        val targetDate = item.dateMillis
        items.forEach {
            it.selected.set(it.dateMillis == targetDate)
        }
    }
}
