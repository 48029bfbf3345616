package favoriteitem

import app.event3.EntityEventListener

/**
 * Header of the empty favorite list. [isGuest] tells a visitor without an account from a member
 * with no favorites yet; [eventNotifier] is the view model the row's actions are sent to.
 */
class FavoriteHeaderItem(val isGuest: Boolean, val eventNotifier: EntityEventListener)
