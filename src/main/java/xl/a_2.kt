package xl

import android.view.View
import androidx.databinding.DataBindingUtil
import databinding.DialogCancelRequestBinding
import kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment
import kr.zalnobex.me.idus.R

/**
 * The click handler of the offline class order's cancel request (kind 0, OrderCancelDialogFragment's binding): the
 * close button dismisses the dialog, the confirm button posts the cancel with the typed reason.
 */
class a_2(private val kind: Int, private val fragment: OrderCancelDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel_request_close -> fragment.dismiss()
            R.id.btn_cancel_request_confirm ->
                DataBindingUtil.findBinding<DialogCancelRequestBinding>(view)?.viewModel?.post()
        }
    }
}
