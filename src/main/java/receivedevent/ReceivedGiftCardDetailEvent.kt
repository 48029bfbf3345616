package receivedevent

/**
 * What the received-gift-card detail view model tells its screen (LoadGiftCardDetailResult and
 * FetchAcceptGiftCardResult emit these): the recommended rows after a load, an accepted card with the
 * order it was redeemed into, a refused accept with its error number and message lines, or a
 * generic error.
 */
sealed class ReceivedGiftCardDetailEvent {
    class Loaded(val items: List<Any>, val hasMore: Boolean) : ReceivedGiftCardDetailEvent()

    class Accepted(val redirectOrderId: String) : ReceivedGiftCardDetailEvent()

    class AcceptFailed(val errorNumber: String, val message: String) : ReceivedGiftCardDetailEvent()

    class ShowError(val code: Int) : ReceivedGiftCardDetailEvent()
}
