package nq

import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import app.result5.BaseState

/**
 * Requests that reach the main screen: from its own back handling, from deep links that pick a
 * home category, and from the main view model's loads.
 */
sealed class MainActionEvent : BaseState() {

    /** A deep link into the product home: [type] is the home tab's scheme type, [subType] its sub tab. */
    class Product(val type: String, val subType: String?) : MainActionEvent()

    /** Back on the home tab: asks to leave the app. */
    object Exit : MainActionEvent()

    /** Back on another tab: returns to [menuViewType]. */
    class GoHome(val menuViewType: MenuViewType) : MainActionEvent()

    /** A message for a user whose inactive account was just recovered. */
    class RecoveryMessage(val message: String) : MainActionEvent()

    /** Whether the my-info tab has unread items. */
    class UnreadStatus(val hasUnread: Boolean) : MainActionEvent()

    /** A profile link resolved to an artist: the artist's home with [artistUuid] is to open. */
    class ArtistProfile(val artistUuid: String) : MainActionEvent()
}
