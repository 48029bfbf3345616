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
        // A dismissal has no further reaction here (app/ui/main/EventSheetDismissListener, by contrast, removes the
        // sheet's record by viewModel.payload).
    }
}
