package follow

import app.event3.EntityEventListener
import app.profile.ProfileSummary

/**
 * One ranked row of a category best list (FollowButtonBase; its implementation ProductInfoBinding): image, rank
 * ([position] + 1), [rankText] as title, [nickname], and the [profile] shown in the included price-info block.
 * A click tells [eventNotifier] which item of which category was chosen.
 */
class FollowItemModel(
    @JvmField val position: Int,
    @JvmField val itemId: String?,
    @JvmField val title: String?,
    @JvmField val categoryName: String?,
    @JvmField val imageUrl: String?,
    @JvmField val rankText: String?,
    @JvmField val nickname: String?,
    @JvmField val profile: ProfileSummary?,
    @JvmField val eventNotifier: EntityEventListener
)
