/*
 * Sealed content state event whose only case is Idle.
 */
package app.state3

import app.result5.BaseEvent

sealed class ContentState : BaseEvent() {
    class Idle : ContentState()
}
