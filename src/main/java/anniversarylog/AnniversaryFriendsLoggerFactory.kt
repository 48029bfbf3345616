package anniversarylog

import androidx.lifecycle.LifecycleOwner
import app.savedstate2.AnniversaryLogger

/** The factory the anniversary friends injector hands to the screen (its friendListFactory: the friend_list page logger). */
class AnniversaryFriendsLoggerFactory : AnniversaryLogger.AnniversaryLoggerFactory {
    override fun create(owner: LifecycleOwner): AnniversaryLogger = AnniversaryLogger(owner)
}
