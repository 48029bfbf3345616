/*
 * Stores the arguments of ArcDrawer.drawSlider and replays that call, with a fixed changed mask,
 * whenever it is invoked with a composer and changed value.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final Function0 onValueChange;
    public final androidx.compose.ui.Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final int steps;
    public final float strokeWidth;
    public final kotlin.jvm.functions.Function1 track;

    public SliderContent(Function0 onValueChange, androidx.compose.ui.Modifier modifier, long startColor, long endColor, int steps, float strokeWidth, kotlin.jvm.functions.Function1 track, int changed) {
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        this.strokeWidth = strokeWidth;
        this.track = track;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 1769521 is 0x1B0031: bit 0 plus the value 3 in slots 1, 5 and 6 (bits 4–6, 16–18 and
        // 19–21). Those slots are modifier, strokeWidth and track. For example, (0x1B0031 >> 19) &
        // 7 = 3.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1769521);
        ArcDrawer.drawSlider(onValueChange, modifier, startColor, endColor, steps, strokeWidth, track, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
