package kr.jalveren.iduscommon.v2.card

import kr.jalveren.iduscommon.v2.api.model.card.CardResponse

/** One row of the saved card list: the card, and whether a divider is drawn below it. */
data class CardItem(
    val cardResponse: CardResponse,
    val showDivider: Boolean
)
