/*
 * Hosts a Compose bottom sheet inside a dialog fragment, drawing BottomSheetContent from viewModel
 * and passing each emitted value to navigator. Both lateinit fields have to be assigned by the
 * caller before the view is created. The window gets a transparent background and full width in
 * onStart, and onViewCreated either hands the view model the dismiss callback or closes the dialog
 * at once.
 */
package kr.zalnobex.me.idus.presentation.cart.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dispatch.SwitchLambda
import app.shipping.ui.BottomSheetContent
import base.BaseDialogFragment
import com.google.android.gms.internal.ads.u41

internal class CartCheckShippingDepartureDialog : BaseDialogFragment() {

    lateinit var viewModel: u41

    lateinit var navigator: SwitchLambda

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touches outside the sheet do not close it, so it closes only through dismiss or the back
        // key.
        dialog?.run { setCanceledOnTouchOutside(false) }
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BottomSheetContent(viewModel) { navigator(it) } }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then, and it overrides the default
        // dialog size.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model there is nothing to show, so the dialog closes right away.
        if (::viewModel.isInitialized) {
            viewModel.c = ::dismiss
        } else {
            dismiss()
        }
    }

}
