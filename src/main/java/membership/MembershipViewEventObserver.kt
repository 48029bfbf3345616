package membership

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import fe0.MembershipGradeEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity

/**
 * The grade screen's view events on [activity]: the loaded grades go into the grade table, the guide link is opened
 * as the app opens its links.
 */
class MembershipViewEventObserver(private val activity: MembershipGradeActivity) : Observer<MembershipGradeEvent> {

    override fun onChanged(value: MembershipGradeEvent) {
        when (value) {
            is MembershipGradeEvent.Loaded ->
                (activity.findViewById<RecyclerView>(R.id.rv_benefit_list)?.adapter as? MembershipBenefitAdapter)
                    ?.submitList(value.items.toList())
            is MembershipGradeEvent.OpenGuide -> DeepLinkHandler.openUri(activity, value.url)
        }
    }
}
