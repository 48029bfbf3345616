package membership

import android.widget.Toast
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity

/** Tells the user on [activity] that the grade screen's load failed, when the error says to. */
class MembershipErrorEventObserver(private val activity: MembershipGradeActivity) : Observer<Pair<Throwable, Boolean>> {

    override fun onChanged(value: Pair<Throwable, Boolean>) {
        if (value.second) {
            Toast.makeText(activity, activity.getString(R.string.idEr_App_Failure), Toast.LENGTH_SHORT).show()
        }
    }
}
