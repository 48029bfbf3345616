package showmore

import app.result5.UiEvent

/**
 * Events of the search home's recent-product "show more" card: the generated ShowMoreBinding4
 * posts HeaderItem on the card's listener when the card is tapped.
 */
sealed class ShowMoreEvent : UiEvent() {
    object HeaderItem : ShowMoreEvent()
}
