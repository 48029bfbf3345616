package receivedevent

import action.Action

/**
 * The step after a received gift card is accepted: FetchAcceptGiftCardResult navigates with it and
 * the detail log service logs it as the "receive_complete" background event.
 */
object ReceiveCompleteAction : Action()
