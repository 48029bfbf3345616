/*
 * Stores the arguments of CalleRelViewModel.formComposable and replays that call each time it is
 * invoked with a composer, so it can act as a restartable two-argument composable lambda.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposeFormContent implements Function2 {
    public final ComposableLambdaImpl leading;
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambdaImpl trailing;
    public final kotlin.jvm.functions.Function3 shape;
    public final float elevation;
    public final k1.k2_2 colors;
    public final ContentState inputState;

    public ComposeFormContent(ComposableLambdaImpl leading, androidx.compose.ui.Modifier modifier, ComposableLambdaImpl trailing, kotlin.jvm.functions.Function3 shape, float elevation, k1.k2_2 colors, ContentState inputState, int changed) {
        this.leading = leading;
        this.modifier = modifier;
        this.trailing = trailing;
        this.shape = shape;
        this.elevation = elevation;
        this.colors = colors;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 0x6187 sets bit 0, and the value 3 in slots 0, 2 and 4, counting three bits per argument
        // from bit 1. Those slots are leading, trailing and elevation. For example, (0x6187 >> 13)
        // & 7 = 3 gives slot 4.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0x6187);
        CalleRelViewModel.formComposable(leading, modifier, trailing, shape, elevation, colors, inputState, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
