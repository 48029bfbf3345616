/*
 * Each invoke forwards the same modifier, radius and packed color with a fresh composer. Its shape
 * matches FloatRecomposeLambda, except that the target is a static method instead of a
 * LineIndicator instance.
 */
package app.compose.content;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs DividerComposables.a with the captured
 * arguments.
 */
public final class RippleRecomposeLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float radius;
    public final long color;
    public final int changedFlags;
    public final int changedFlags2;

    public RippleRecomposeLambda(androidx.compose.ui.Modifier modifier, float radius, long color, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.radius = radius;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on before adjustment, so 8 becomes 9; changedFlags2 is forwarded
        // unadjusted.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DividerComposables.a(modifier, radius, color, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
