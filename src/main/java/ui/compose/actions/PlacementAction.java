/*
 * Placement callback that places the captured Placeable at offset (0, 0) with zIndex 0 using
 * place, which does not mirror for right-to-left layouts. Both branches of the switch make the
 * same call, so the kind value does not change the result.
 */
package ui.compose.actions;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PlacementAction implements Function1 {

    public final int kind;

    public final androidx.compose.ui.layout.Placeable scope;

    public PlacementAction(androidx.compose.ui.layout.Placeable scope, int flags) {
        this.kind = flags;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object param1) {
        int kind = this.kind;
        androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) param1;
        switch (kind) {
            case 0: {
                placementScope.place(this.scope, 0, 0, 0f);
                return Unit.INSTANCE;
            }
            default:
                placementScope.place(this.scope, 0, 0, 0f);
                return Unit.INSTANCE;
        }
    }
}
