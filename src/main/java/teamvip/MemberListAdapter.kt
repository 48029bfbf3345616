package teamvip

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.CommonDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.team.vip.item.member.TeamVipMemberViewType
import kr.zalnobex.me.idus.v2.membership.team.vip.view.ExcludeMemberAction
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity
import member.TeamVipUserItemViewModel
import placeholder.EmptyMemberItemViewModel

/**
 * The team VIP screen's member rows: a member (TeamVipUserItemViewModel: name, leader and "me" marks, and for the
 * leader a remove button that asks first with the member's exclude texts) or an empty slot (EmptyMemberItemViewModel:
 * its placeholder text; a tap asks for the invite link).
 */
class MemberListAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(MemberDiff) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is TeamVipUserItemViewModel) TeamVipMemberViewType.MEMBER.ordinal else TeamVipMemberViewType.SLOT.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TeamVipMemberViewType.MEMBER.ordinal) {
            MemberViewHolder(inflater.inflate(R.layout.layout_team_vip_member, parent, false))
        } else {
            SlotViewHolder(inflater.inflate(R.layout.layout_team_vip_slot, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TeamVipUserItemViewModel -> (holder as MemberViewHolder).bind(item)
            is EmptyMemberItemViewModel -> (holder as SlotViewHolder).bind(item)
        }
    }

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_member_name))
        private val label: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_member_label))
        private val remove: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_member_remove))

        fun bind(member: TeamVipUserItemViewModel) {
            val context = itemView.context
            name.text = member.name
            label.text = when {
                member.isLeader -> context.getString(R.string.team_vip_leader)
                member.isMe -> context.getString(R.string.team_vip_me)
                else -> ""
            }
            remove.visibility = if (member.showRemoveButton) View.VISIBLE else View.GONE
            remove.setOnClickListener {
                val activity = context.teamMembershipActivity() ?: return@setOnClickListener
                // Asks first with the member's exclude texts; OK excludes the member.
                CommonDialog(
                    activity,
                    contentTitle = member.excludeTitle,
                    contentBody = member.excludeSubTitle,
                    fourthLabel = activity.getString(R.string.cancel),
                    fifthLabel = activity.getString(R.string.id_000_ok1),
                    thirdAction = { ExcludeMemberAction(activity, member.id).invoke() },
                    showFirstFlag = true
                ).show()
            }
        }
    }

    class SlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val placeholder: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_slot_placeholder))

        fun bind(slot: EmptyMemberItemViewModel) {
            placeholder.text = slot.placeholderText
            itemView.setOnClickListener { slot.onClick() }
        }
    }

    private object MemberDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is TeamVipUserItemViewModel && newItem is TeamVipUserItemViewModel) oldItem.id == newItem.id
            else oldItem === newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}

/** The team VIP screen that hosts a view of this context, if it is one. */
internal fun Context.teamMembershipActivity(): TeamMembershipActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is TeamMembershipActivity) return context
        context = context.baseContext
    }
    return null
}
