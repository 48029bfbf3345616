package ui.compose.actions;

import androidx.compose.ui.layout.r_2;

import callbacks.Callback;

import kotlin.Unit;

public final class PlacementAction implements Callback {

    public final int kind;

    public final androidx.compose.ui.layout.r_2 scope;

    public PlacementAction(androidx.compose.ui.layout.r_2 scope, int flags) {
        this.kind = flags;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object param1) {
        int kind = this.kind;
        // The argument must be a placement scope; anything else throws ClassCastException.
        androidx.compose.ui.layout.r_2.a_2 placementScope = (androidx.compose.ui.layout.r_2.a_2) param1;
        // Both branches make the same call, so kind has no effect on placement here; the child is
        // always placed at offset 0, 0.
        switch (kind) {
            case 0: {
                r_2.a_2.w(placementScope, this.scope, 0, 0);
                return Unit.INSTANCE;
            }
            default:
                r_2.a_2.w(placementScope, this.scope, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
