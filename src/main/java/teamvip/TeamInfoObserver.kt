package teamvip

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity

/**
 * Shows the team VIP sections' rows on [activity]: the saved-point rows in the header section's list, the VIP info
 * rows in the footer section's list.
 */
class TeamInfoObserver(private val activity: TeamMembershipActivity) : Observer<TeamMembershipAction> {

    override fun onChanged(value: TeamMembershipAction) {
        when (value) {
            is TeamMembershipAction.SavedPointItemsChanged -> sectionAdapter(R.id.layout_team_membership_header)?.submitList(value.items)
            is TeamMembershipAction.VipItemsChanged -> sectionAdapter(R.id.layout_team_membership_footer)?.submitList(value.items)
            else -> Unit
        }
    }

    /** The rows' adapter of the section [sectionId] of the screen. */
    private fun sectionAdapter(sectionId: Int): SectionAdapter? =
        activity.findViewById<android.view.View>(sectionId)
            ?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.adapter as? SectionAdapter
}
