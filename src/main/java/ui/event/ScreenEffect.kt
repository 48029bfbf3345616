package ui.event

import app.event5.UserEventRecord
import base.UiEvent

/**
 * One-off effects for the screen to act on once.
 */
internal sealed class ScreenEffect : UiEvent() {
    object Refresh : ScreenEffect()

    class EventSaved(val event: UserEventRecord) : ScreenEffect()

    object Back : ScreenEffect()

    object Finish : ScreenEffect()

    class EventOpened(val event: UserEventRecord) : ScreenEffect()

    /**
     * The message may be null.
     */
    class Message2(val message: String?) : ScreenEffect()

    /** The main toolbar's cart button was tapped. */
    object CartClicked : ScreenEffect()

    /** The main toolbar's navigation (drawer) button was tapped. */
    object NavigationClicked : ScreenEffect()

    /** The home logo was tapped and carries the deep link [scheme] to open. */
    class OpenDeepLink(val scheme: String) : ScreenEffect()

    /** The main toolbar's action button was tapped. */
    object ActionClicked : ScreenEffect()
}
