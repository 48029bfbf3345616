package notice

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * A followable row (ImageTextBase; its implementation FollowButtonBinding shows [imageUrl], [title] and [subtitle],
 * styles its follow button by [isFollowed], and sends taps to [eventNotifier]: a tap on the row as
 * noticeevent.NoticeEvent.FollowClick, a tap on the button as NoticeEvent.FollowToggle.Toggle, each carrying
 * [followToggleState], the row's own value for the screen that handles them).
 */
class NoticeViewModel(
    @JvmField val imageUrl: String?,
    val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val followToggleState: Any?,
    followed: Boolean,
    @JvmField val eventNotifier: EntityEventListener,
) {
    @JvmField val isFollowed = ObservableBoolean(followed)
}
