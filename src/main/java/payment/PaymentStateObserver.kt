package payment

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.v2.api.model.vipclub.Settings

/**
 * The result of a membership payment (MemberShipPaymentViewModel.paymentState: the membership settings that the join
 * answers), by [kind]: 1 the VIP club payment screen, which shows the answer's success message and returns RESULT_OK to
 * the join screen (which reloads its information).
 */
class PaymentStateObserver(private val activity: Activity, private val kind: Int) : Observer<Settings> {
    override fun onChanged(value: Settings) {
        when (kind) {
            else -> {
                value.successMessage?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
