/*
 * Placement callback that puts the captured Placeable at offset (0, 0) with zIndex 0. Kind 0 calls
 * place, which does not mirror the position; any other kind calls placeRelative, which mirrors the
 * x offset in a right-to-left layout.
 */
package ui.compose.actions;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Places the child at the origin; kind 0 uses {@code w}, every other kind uses {@code p}.
 */
public final class ChildPlacementAction implements Function1 {

    public final int kind;

    public final androidx.compose.ui.layout.Placeable scope;

    /**
     * The second argument is stored as kind and is only compared with 0.
     */
    public ChildPlacementAction(androidx.compose.ui.layout.Placeable scope, int flags) {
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
                placementScope.placeRelative(this.scope, 0, 0, 0f);
                return Unit.INSTANCE;
        }
    }
}
