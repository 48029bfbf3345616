/*
 * Holds a color, a click callback and two flags, and replays material3 h_2.c with them and the
 * composer whenever it is invoked as a two-argument composable lambda, returning Unit.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContent implements Function2 {
    public final long color;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean selected;

    public ClickableContent(long color, Function0 onClick, boolean enabled, boolean selected, int changed) {
        this.color = color;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask is built from the constant 1, so only bit 0 is set and no per-argument bits
        // reach h_2.c. The cast above only checks that the composer's changed value is an Integer.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.material3.h_2.c(color, onClick, enabled, selected, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
