package teamvip

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity

/**
 * What the team VIP view model tells the user on [activity]: having left the team (the message, then the screen
 * closes), an excluded member (the message) and the invite link (shared through the system's share sheet).
 */
class AlertObserver(private val activity: TeamMembershipActivity) : Observer<TeamMembershipAction> {

    override fun onChanged(value: TeamMembershipAction) {
        when (value) {
            is TeamMembershipAction.LeaveCompleted -> {
                Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            is TeamMembershipAction.ExcludeCompleted -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
            is TeamMembershipAction.InviteLinkCreated -> {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value.message)
                activity.startActivity(Intent.createChooser(send, null))
            }
            else -> Unit
        }
    }
}
