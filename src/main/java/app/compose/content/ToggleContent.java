/*
 * Stores a checked flag, change callback, modifier, enabled flag, interaction slot and two colors.
 * It replays ComposableFunctions.toggle with them each time it is invoked with a composer.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final boolean checked;
    public final Function0 onCheckedChange;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Function2 interaction;
    public final long activeColor;
    public final long inactiveColor;

    /**
     * colorSelected is stored as activeColor and colorUnselected as inactiveColor, and invoke
     * passes them to toggle in that order.
     */
    public ToggleContent(boolean checked, Function0 onCheckedChange, androidx.compose.ui.Modifier modifier, boolean enabled, Function2 interaction, long colorSelected, long colorUnselected, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interaction = interaction;
        this.activeColor = colorSelected;
        this.inactiveColor = colorUnselected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 24577 is 16384 + 8192 + 1: bit 0 plus the value 3 in slot 4 (bits 13–15), which is the
        // interaction argument.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        ComposableFunctions.toggle(checked, onCheckedChange, modifier, enabled, interaction, activeColor, inactiveColor, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
