/*
 * Composable lambda that re-runs LoyaltyStampScreen.StampItem with the captured state, elevation,
 * enabled flag and click callback. The Integer argument is only unboxed, so a null one throws; the
 * flags passed on come from the captured changedFlags instead.
 */
package app.loyalty.stamp;

import runtime.ClickableKt;

import androidx.compose.runtime.Composer;

import stamps.StampState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperAction implements Function2 {


    public final StampState state;

    public final float elevation;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changedFlags;

    public ComposableWrapperAction(
            StampState state,
            float elevation,
            boolean enabled,
            Function0 onClick,
            int changedFlags
    ) {
        this.state = state;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        final Integer changed = (Integer) param2;
        changed.intValue();
        // Bit 0 is set before the update while the other bits are kept, so a captured 0 becomes 1,
        // 2 becomes 3, and 3 stays 3.
        int allChanged = this.changedFlags | 1;
        int changedFlags = ClickableKt.updateChangedFlags(allChanged);

        LoyaltyStampScreen.StampItem(state, elevation, enabled, onClick, composer, changedFlags);

        return Unit.INSTANCE;
    }
}
