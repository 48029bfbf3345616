package gift.card

import app.gift.model.GiftBanner
import androidx.compose.ui.text.input.TextFieldValue as ComposeColorValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

data class BriviBexEditorViewModel(
    val cardItems: List<GiftBanner>
) {
    private val cardItemState = MutableStateFlow(GiftBanner())
    val cardItemFlow = cardItemState.asStateFlow()

    private val messageState = MutableStateFlow(ComposeColorValue(""))
    val messageFlow = messageState.asStateFlow()

    init {
        // Starts on the first card, or an empty GiftBanner when the list is empty, so observers of
        // cardItemFlow never see a missing card.
        cardItemState.value = cardItems.firstOrNull() ?: GiftBanner()
    }

    /** Shows the card with the given id; an id not in the list keeps the current card. */
    fun selectedCard(id: String) {
        cardItemState.value = cardItems.firstOrNull { it.id == id } ?: cardItemState.value
    }

    /** Keeps the message the user is typing on the card. */
    fun updateMessageText(message: ComposeColorValue) {
        messageState.value = message
    }
}
