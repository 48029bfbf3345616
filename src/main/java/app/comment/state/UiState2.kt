/*
 * Two screen states, Idle and Ready, each a singleton object.
 */
package app.comment.state

import base.BaseState

sealed class UiState2 : BaseState() {
    object Idle : UiState2()

    object Ready : UiState2()
}
