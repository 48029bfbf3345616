package app.prilaren

import android.app.Dialog
import android.content.Context
import me.OrderStateInformationDialogBinding
import app.gift.order.OrderStateInformation
import kr.zalnobex.me.idus.R

class OrderStateDialog(
    context: Context,
    val headerTitle: String,
    val orderStateInformation: OrderStateInformation
) : Dialog(context, R.style.DialogTheme_Transparent) {

    init {
        // The binding is created on first access, just below, and shows the order state; so
        // the dialog's content exists from construction.
        val binding by lazy { OrderStateInformationDialogBinding.inflate(layoutInflater) }
        binding.orderStateInformation = orderStateInformation
        setContentView(binding.root)
    }

}
