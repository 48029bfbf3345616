/*
 * Placement callback that places the captured Placeable at the captured (x, y) with zIndex 0
 * through placeRelative, so x is mirrored in a right-to-left layout. Both switch branches make the
 * same call, so every kind value gives the same placement.
 */
package ui.compose.actions;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IndexedPlacementAction implements Function1 {
    
    public final int kind;

    public final androidx.compose.ui.layout.Placeable scope;
    
    public final int x;

    public final int y;
    
    /**
     * Arguments arrive as scope, x, y, kind; kind comes last here although it is the first field.
     */
    public IndexedPlacementAction(androidx.compose.ui.layout.Placeable scope, int x, int y, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object param1) {
        switch (this.kind) {
            case 0: {
                int y = this.y;
                ((androidx.compose.ui.layout.Placeable.PlacementScope) param1).placeRelative(this.scope, this.x, y, 0f);
                return Unit.INSTANCE;
            }
            default: {
                int y = this.y;
                ((androidx.compose.ui.layout.Placeable.PlacementScope) param1).placeRelative(this.scope, this.x, y, 0f);
                return Unit.INSTANCE;
            }
        }
    }
}
