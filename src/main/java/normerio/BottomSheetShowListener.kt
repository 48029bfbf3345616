/*
 * When the dialog is shown, attaches a BottomSheetStateCallback to its behavior so that state
 * changes reach the TelriRoBottomSheet; a dialog that is not a BottomSheetDialog throws on the
 * cast.
 */
package normerio

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.TelriRoBottomSheet

class BottomSheetShowListener(
    val sheet: TelriRoBottomSheet
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(
            BottomSheetStateCallback(
                sheet = sheet,
                dialog = dialog)
        )
    }
}
