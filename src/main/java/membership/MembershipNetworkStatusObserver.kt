package membership

import android.view.View
import androidx.lifecycle.Observer
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity

/** Shows the grade screen's loading mark on [activity] while its load runs. */
class MembershipNetworkStatusObserver(private val activity: MembershipGradeActivity) : Observer<NetworkStatus> {

    override fun onChanged(value: NetworkStatus) {
        activity.findViewById<View>(R.id.progress_membership_grade)?.visibility =
            if (value == NetworkStatus.LOADING) View.VISIBLE else View.GONE
    }
}
