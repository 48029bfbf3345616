/*
 * Holds one payment card's id, name, enabled flag and changeable selected flag.
 */
package app.payment.ui

class CardData(cardId: String?, val isEnabled: Boolean, isSelected: Boolean, cardName: String) {
    val cardId: String?
    var isSelected: Boolean
    val cardName: String

    init {
        this.cardId = cardId
        this.isSelected = isSelected
        this.cardName = cardName
    }
}
