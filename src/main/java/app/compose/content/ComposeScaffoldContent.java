/*
 * Captures the arguments of CalleRelViewModel.scaffoldComposable, including two separate int
 * masks, and replays the call whenever invoked with a composer. The masks come from the original
 * call site and pass through updateChangedFlags again on every replay.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposeScaffoldContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambdaImpl topBar;
    public final g4.d0_2 startPadding;
    public final g4.d0_2 endPadding;
    public final ComposableLambdaImpl floating;
    public final kotlin.jvm.functions.Function3 snackbar;
    public final float elevation;
    public final k1.k2_2 colors;
    public final ContentState shape;
    public final int flagsA;
    public final int flagsB;

    /**
     * flagsA and flagsB reach scaffoldComposable as its last two int arguments, in that order. A
     * swap would still compile because both are ints.
     */
    public ComposeScaffoldContent(androidx.compose.ui.Modifier modifier, ComposableLambdaImpl topBar, g4.d0_2 startPadding, g4.d0_2 endPadding, ComposableLambdaImpl floating, kotlin.jvm.functions.Function3 snackbar, float elevation, k1.k2_2 colors, ContentState shape, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.floating = floating;
        this.snackbar = snackbar;
        this.elevation = elevation;
        this.colors = colors;
        this.shape = shape;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first mask gets bit 0 added. flagsB goes through updateChangedFlags as stored,
        // without that bit.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int updatedFlagsB = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
        CalleRelViewModel.scaffoldComposable(modifier, topBar, startPadding, endPadding, floating, snackbar, elevation, colors, shape, composer, updatedFlags, updatedFlagsB);
        return kotlin.Unit.INSTANCE;
    }
}
