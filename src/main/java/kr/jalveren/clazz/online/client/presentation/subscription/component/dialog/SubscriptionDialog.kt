/*
 * Shows a dialog with a transparent theme whose layout is bound to the given view model. It also
 * gives that view model a dismiss callback so the view model can close the dialog itself.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.component.dialog

import android.app.Dialog
import android.content.Context
import databinding.LayoutSubscriptionDialogBinding as SubscriptionDialogBinding
import kr.zalnobex.me.idus.R
import subscriptiondialog.SubscriptionDialogViewModel

class SubscriptionDialog(context: Context, dialogViewModel: SubscriptionDialogViewModel) :
    Dialog(context, R.style.DialogTheme_Transparent) {
    init {
        val binding =
            SubscriptionDialogBinding.inflate(layoutInflater).apply {
                // The isShowing check skips dismiss() when the dialog is already closed.
                dialogViewModel.dismiss = {
                    if (isShowing) {
                        dismiss()
                    }
                }
                vm = dialogViewModel
            }

        setContentView(binding.root)
    }
}
