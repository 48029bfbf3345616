/*
 * Keeps two composable slots, a function, a g4.d0_2 value and two longs, and on invoke hands them
 * with the runtime's composer to SlotLayoutComposables.a. No flag state is stored, so every
 * instance supplies the same flag word.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs SlotLayoutComposables.a with a fixed
 * changed-flags seed of 1.
 */
public final class ScopedRecomposeLambda implements Function2 {
    public final ComposableLambdaImpl slot1;
    public final Function2 lambda;
    public final Function2 slot2;
    public final g4.d0_2 modifier;
    public final long i1;
    public final long i2;

    public ScopedRecomposeLambda(ComposableLambdaImpl slot1, Function2 lambda, Function2 slot2, g4.d0_2 modifier, long i1, long i2, int changedFlags) {
        this.slot1 = slot1;
        this.lambda = lambda;
        this.slot2 = slot2;
        this.modifier = modifier;
        this.i1 = i1;
        this.i2 = i2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // SlotLayoutComposables.a takes one flag word after the composer. Its sibling b, used by
        // ProgressRecomposeLambda, takes a different argument list entirely.
        SlotLayoutComposables.a(slot1, lambda, slot2, modifier, i1, i2, cmp, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
