package ui.event3

import app.result5.UiEvent

/**
 * Clicks on the trial-apply complete page: [ActiveState] opens the user's trial activity,
 * [IdleState] goes back to the trial campaign list.
 */
sealed class UiEventState : UiEvent() {

    object ActiveState : UiEventState()

    object IdleState : UiEventState()
}
