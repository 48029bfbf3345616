package event

/** Events of the saved card list sent to its screen. */
sealed class CardEvent {
    /** A card that is not in use (isUse "0") was tapped. */
    object InactiveCardClicked : CardEvent()
}
