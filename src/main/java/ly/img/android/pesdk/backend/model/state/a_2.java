/*
 * Event timeout callback that forwards onTimeOut, together with the event set and payload
 * unchanged, to one of two accessor routines chosen by mode.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;

public final class a_2 implements EventSetInterface.TimeOutCallback {
    // Selects which of the merged callbacks runs.
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onTimeOut(EventSetInterface eventSetInterface, Object obj) {
        // Mode 0 goes to the EditorShowState accessor; every other value takes the default branch.
        switch (mode) {
            case 0:
                $EditorShowState_EventAccessor.f(eventSetInterface, obj);
                return;
            default:
                $AcceptTextButton_EventAccessor.c(eventSetInterface, obj);
                return;
        }
    }
}
