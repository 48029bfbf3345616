package kr.zalnobex.me.idus.v2.membership.team.vip.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import teamvip.MemberListAdapter

/** Shows the team's member rows (members and empty slots) in [activity]'s member list. */
class MembersObserver(private val activity: TeamMembershipActivity) : Observer<List<Any>> {

    override fun onChanged(value: List<Any>) {
        (activity.findViewById<RecyclerView>(R.id.list_member)?.adapter as? MemberListAdapter)?.submitList(value)
    }
}
