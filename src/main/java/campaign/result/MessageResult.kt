/*
 * Sealed UI events carrying either a title alone or title and body.
 */
package campaign.result

import event.UiEvent

sealed class MessageResult : UiEvent() {
    class Simple(val title: String) : MessageResult()
    class Detailed(val title: String, val body: String) : MessageResult()
}
