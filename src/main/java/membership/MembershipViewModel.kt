package membership

import app.event3.BaseEventViewModel
import app.recent.factory.ParamHolder
import ui.event2.EventTextHolder

/**
 * The membership profile block of the my-info screen, as its bindings (app.binding2.BadgeItemBinding3 and
 * its layout binding MembershipBannerBinding2) read it: the profile and grade images, the three text rows,
 * whether the user is a member (which picks the profile ring), the optional membership banner [eventText]
 * and grade badge [badge], and [navigation], the view model that the block's taps post their NavAction to
 * ([title] goes with the header tap).
 */
class MembershipViewModel(
    val profileImageUrl: String?,
    val title: String?,
    val imageUrl: String?,
    val firstText: CharSequence?,
    val secondText: String?,
    val thirdText: String?,
    val isMember: Boolean,
    val eventText: EventTextHolder?,
    val badge: ParamHolder?,
    val navigation: BaseEventViewModel,
)
