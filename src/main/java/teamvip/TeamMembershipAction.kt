package teamvip

import section.SectionItemViewModel

/** What the team VIP view model asks its screen to do (postAction). */
sealed class TeamMembershipAction {
    /** The user left the team; show [message] and close. */
    class LeaveCompleted(val message: String) : TeamMembershipAction()

    /** A member was excluded; show [message] (the team reloads). */
    class ExcludeCompleted(val message: String) : TeamMembershipAction()

    /** The member rows (members and, for a leader, empty slots) changed. */
    class MembersChanged(val members: List<Any>) : TeamMembershipAction()

    /** The rows of the saved-point section changed. */
    class SavedPointItemsChanged(val items: List<SectionItemViewModel>) : TeamMembershipAction()

    /** The rows of the VIP info section changed. */
    class VipItemsChanged(val items: List<SectionItemViewModel>) : TeamMembershipAction()

    /** The invite link is ready: share [message]. */
    class InviteLinkCreated(val message: String) : TeamMembershipAction()
}
