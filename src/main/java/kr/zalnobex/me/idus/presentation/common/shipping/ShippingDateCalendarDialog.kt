package kr.zalnobex.me.idus.presentation.common.shipping

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import app.shipping.date2.ShippingDateConfirmArgs
import base.BaseDialogFragment

/**
 * The shipping date calendar dialog (cart, product detail purchase): shows [ShippingCalendarDialog] for the args handed to
 * [show]. The calendar's close button and its confirm (ShippingDateSelectedHandler confirms, then runs args.onCancel) both
 * close the dialog through args.onCancel, which this dialog registers.
 */
class ShippingDateCalendarDialog : BaseDialogFragment() {

    /** Must be set before the view is created; [show] sets it. */
    lateinit var args: ShippingDateConfirmArgs

    fun show(args: ShippingDateConfirmArgs, fragmentManager: FragmentManager) {
        this.args = args
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShippingCalendarDialog(viewModel = args) }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The composed calendar draws its own background.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without args (a dialog restored by the system) there is nothing to show.
        if (::args.isInitialized) {
            args.onCancel = ::dismiss
        } else {
            dismiss()
        }
    }

    companion object {
        const val TAG = "ShippingDateCalendarDialog"
    }
}
