package listener;

import android.content.DialogInterface;

/**
 * The dismiss listener of the main event bottom sheet (MainEventBottomSheetDialog builds kind 0 with itself).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Decision (h): the sheet's record removal (as app/ui/main/EventSheetDismissListener does with
        // viewModel.payload) needs a payload that the sheet's viewmodel.EventBottomSheetViewModel - a class in no version -
        // cannot be shown to hold, so a dismissal has no further reaction here.
    }
}
