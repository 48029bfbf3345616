/*
 * All fields are final, so each time the runtime calls invoke, the same two packed colors, enabled
 * flag and content lambda reach the composable; only the composer and the flag word vary between
 * calls.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs ComposableFunctions.d with the
 * captured arguments.
 */
public final class ColorRecomposeLambda implements Function2 {
    public final long colorA;
    public final long colorB;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ColorRecomposeLambda(long colorA, long colorB, boolean enabled, ComposableLambdaImpl content, int changedFlags) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // The composer cast fails with a ClassCastException when anything other than a androidx.compose.runtime.Composer is
        // passed.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Setting bit 0 before updateChangedFlags marks the call as forced in Compose's
        // changed-flag scheme; for example, a stored 6 becomes 7 before adjustment.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposableFunctions.d(colorA, colorB, enabled, content, c, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
