package app.prilaren

import android.app.Dialog
import android.content.Context
import app.binding2.OrderStateDialogBinding
import app.gift.order.OrderStateInformation2
import kr.zalnobex.me.idus.R

class OrderStateDialog(
    context: Context,
    val headerTitle: String,
    val orderStateInformation: OrderStateInformation2
) : Dialog(context, R.style.DialogTheme_Transparent) {

    init {
        // The binding is created on first access, which is the setContentView call just below, so
        // the dialog's content exists from construction.
        val binding by lazy { OrderStateDialogBinding.inflate(layoutInflater) }
        setContentView(binding.root)
    }

}
