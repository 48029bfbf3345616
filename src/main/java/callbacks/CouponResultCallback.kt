package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * A screen's result callback, by [kind]: 3 the VIP club management screen's benefit screen. A confirmed result
 * (RESULT_OK) ends the membership when the benefit screen was opened from the terminate button
 * (its key_from_terminate answer), else turns auto-renewal off; any other result keeps the membership as it is.
 */
class CouponResultCallback(private val kind: Int, private val activity: Activity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            else -> (activity as MemberShipManagementActivity).run {
                if (result.data?.getBooleanExtra("key_from_terminate", false) == true) {
                    memberShipViewModel.postTermination()
                } else {
                    turnOffAutoRenewal()
                }
            }
        }
    }
}
