package account.find.model

import app.state.BaseState

/**
 * Sealed, so a when over these subclasses is exhaustive without an else branch.
 */
sealed class MessageBase : BaseState() {
    class TextMessage(val text: String) : MessageBase()
    class TaggedMessage(val text: String) : MessageBase()
}
