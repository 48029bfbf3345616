package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.CommonDialog
import com.bumptech.glide.Glide
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.team.vip.view.LeaveTeamAction
import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel
import teamvip.TeamMembershipEvent
import teamvip.teamMembershipActivity

/**
 * Binding of layout/activity_team_membership (the team VIP screen) to the view model's state: the title and loading
 * mark, the saved-point section (header), the team block (title, sub title, member list, invite button, banner), the
 * VIP info section (footer), the leave button and the notice, each block shown by its flag. The invite button asks
 * the view model for the invite link; the leave button asks first with the leave texts the team info gave.
 */
class ActivityTeamMembershipBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 16) {

    /** A section block (layout_team_membership_section): title, sub title and its rows' list. */
    class SectionBinding(val root: View) {
        val tvSectionTitle: TextView = checkNotNull(root.findViewById(R.id.tv_section_title))
        val tvSectionSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_section_sub_title))
        val recyclerView: RecyclerView = checkNotNull(root.findViewById(R.id.recycler_view))
    }

    val tvTeamMembershipTitle: TextView = checkNotNull(root.findViewById(R.id.tv_team_membership_title))
    val progressTeamMembership: ProgressBar = checkNotNull(root.findViewById(R.id.progress_team_membership))
    val layoutTeamMembershipHeader = SectionBinding(checkNotNull(root.findViewById(R.id.layout_team_membership_header)))
    val layoutTeamInfo: View = checkNotNull(root.findViewById(R.id.layout_team_info))
    val tvTeamTitle: TextView = checkNotNull(root.findViewById(R.id.tv_team_title))
    val tvTeamSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_team_sub_title))
    val listMember: RecyclerView = checkNotNull(root.findViewById(R.id.list_member))
    val btnInviteShareLink: TextView = checkNotNull(root.findViewById(R.id.btn_invite_share_link))
    val ivTeamVipBanner: ImageView = checkNotNull(root.findViewById(R.id.iv_team_vip_banner))
    val layoutTeamMembershipFooter = SectionBinding(checkNotNull(root.findViewById(R.id.layout_team_membership_footer)))
    val btnLeaveTeam: TextView = checkNotNull(root.findViewById(R.id.btn_leave_team))
    val tvTeamNotice: TextView = checkNotNull(root.findViewById(R.id.tv_team_notice))

    /** One bit per variable; observed fields from bit 8 on. */
    private var dirtyFlags = 0L

    var viewModel: TeamMembershipViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        btnInviteShareLink.setOnClickListener { viewModel?.onEntityUpdated(TeamMembershipEvent.InviteLinkRequested) }
        btnLeaveTeam.setOnClickListener { confirmLeave() }
        invalidateAll()
    }

    /** Asks with the team info's leave texts; OK leaves the team (LeaveTeamAction). */
    private fun confirmLeave() {
        val activity = root.context.teamMembershipActivity() ?: return
        val alert = viewModel?.alertText
        CommonDialog(
            activity,
            contentTitle = alert?.title.orEmpty(),
            contentBody = alert?.subTitle.orEmpty(),
            fourthLabel = activity.getString(R.string.cancel),
            fifthLabel = activity.getString(R.string.id_000_ok1),
            thirdAction = { LeaveTeamAction(activity).invoke() },
            showFirstFlag = true
        ).show()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is TeamMembershipViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val state = viewModel?.state
        updateRegistration(0, state?.titleText)
        updateRegistration(1, state?.loading)
        updateRegistration(2, state?.teamInfoVisible)
        updateRegistration(3, state?.teamTitle)
        updateRegistration(4, state?.teamSubTitle)
        updateRegistration(5, state?.inviteShareLinkVisible)
        updateRegistration(6, state?.inviteShareLinkText)
        updateRegistration(7, state?.bannerVisible)
        updateRegistration(8, state?.bannerImageUrl)
        updateRegistration(9, state?.savedPointVisible)
        updateRegistration(10, state?.savedPointSection)
        updateRegistration(11, state?.vipInfoVisible)
        updateRegistration(12, state?.vipSection)
        updateRegistration(13, state?.leaveButtonVisible)
        updateRegistration(14, state?.leaveButtonText)
        updateRegistration(15, state?.noticeText)
        tvTeamMembershipTitle.text = state?.titleText?.get()
        progressTeamMembership.visibility = visibleIf(state?.loading?.get())
        layoutTeamInfo.visibility = visibleIf(state?.teamInfoVisible?.get())
        tvTeamTitle.text = state?.teamTitle?.get()
        tvTeamSubTitle.text = state?.teamSubTitle?.get()
        btnInviteShareLink.visibility = visibleIf(state?.inviteShareLinkVisible?.get())
        btnInviteShareLink.text = state?.inviteShareLinkText?.get()
        ivTeamVipBanner.visibility = visibleIf(state?.bannerVisible?.get())
        val bannerUrl = state?.bannerImageUrl?.get()
        if (!bannerUrl.isNullOrEmpty()) Glide.with(ivTeamVipBanner).load(bannerUrl).into(ivTeamVipBanner)
        layoutTeamMembershipHeader.root.visibility = visibleIf(state?.savedPointVisible?.get())
        layoutTeamMembershipHeader.tvSectionTitle.text = state?.savedPointSection?.get()?.title
        layoutTeamMembershipHeader.tvSectionSubTitle.text = state?.savedPointSection?.get()?.subTitle
        layoutTeamMembershipFooter.root.visibility = visibleIf(state?.vipInfoVisible?.get())
        layoutTeamMembershipFooter.tvSectionTitle.text = state?.vipSection?.get()?.title
        layoutTeamMembershipFooter.tvSectionSubTitle.text = state?.vipSection?.get()?.subTitle
        btnLeaveTeam.visibility = visibleIf(state?.leaveButtonVisible?.get())
        btnLeaveTeam.text = state?.leaveButtonText?.get()
        tvTeamNotice.text = state?.noticeText?.get()
    }

    private fun visibleIf(flag: Boolean?): Int = if (flag == true) View.VISIBLE else View.GONE

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTeamMembershipBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTeamMembershipBinding {
            val root = inflater.inflate(R.layout.activity_team_membership, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityTeamMembershipBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityTeamMembershipBinding = ActivityTeamMembershipBinding(view)
    }
}
