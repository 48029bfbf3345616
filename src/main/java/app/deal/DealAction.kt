/*
 * Three argument-free deal screen actions, sent as UI events: refresh, retry, dismiss.
 */
package app.deal

import app.entity.UiEvent

internal sealed class DealAction : UiEvent() {

    object Refresh : DealAction()

    object Retry : DealAction()

    object Dismiss : DealAction()
}
