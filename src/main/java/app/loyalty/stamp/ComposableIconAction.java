/*
 * Composable lambda that re-runs LoyaltyStampScreen.StampTooltip with the state, elevation and
 * click callback captured at construction. The Integer the composer passes is only unboxed, so a
 * null one throws, and its value is not used; the flags sent on are the captured changedFlags with
 * bit 0 set, passed through ClickableKt.updateChangedFlags.
 */
package app.loyalty.stamp;

import runtime.ClickableKt;

import androidx.compose.runtime.Composer;

import stamps.StampState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableIconAction implements Function2 {


    public final StampState state;

    public final float elevation;

    public final Function0 onClick;

    public final int changedFlags;

    public ComposableIconAction(
            StampState state,
            float elevation,
            Function0 onClick,
            int changedFlags
    ) {
        this.state = state;
        this.elevation = elevation;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        final Integer changed = (Integer) param2;
        changed.intValue();
        // Bit 0 is forced on whatever was captured: 4 becomes 5, and 5 stays 5.
        int allChanged = this.changedFlags | 1;
        int changedFlags = ClickableKt.updateChangedFlags(allChanged);

        LoyaltyStampScreen.StampTooltip(this.state, this.elevation, this.onClick, composer, changedFlags);

        return Unit.INSTANCE;
    }
}
