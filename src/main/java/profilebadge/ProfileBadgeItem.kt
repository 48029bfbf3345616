package profilebadge

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.badge.TextBadge

/**
 * A profile row with a badge (BadgeBinding2, a ProfileHeaderBinding): the profile image and name, the badge and its
 * label, which parts show, and the link a tap sends to [onClick] as a Route.Link.
 */
class ProfileBadgeItem(
    @JvmField val name: String?,
    @JvmField val imageUrl: String?,
    @JvmField val badge: TextBadge?,
    @JvmField val badgeLabel: String?,
    @JvmField val isBadgeIconVisible: Boolean,
    @JvmField val isContainerVisible: Boolean,
    @JvmField val isDividerVisible: Boolean,
    @JvmField val linkUrl: String,
    @JvmField val onClick: EntityEventListener
)
