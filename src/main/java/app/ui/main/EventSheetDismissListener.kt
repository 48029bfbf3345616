package app.ui.main

import android.content.DialogInterface
import mainentity.MainState

/**
 * Tells the record's listener (the main view model) that the shown sheet was closed, so that the
 * newest queued record is taken out and shown next.
 */
class EventSheetDismissListener(private val dialog: EventBottomSheetDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        dialog.viewModel.payload?.onEntityAdded(MainState.RemoveLastMainItemCommand)
    }
}
