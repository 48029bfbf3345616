/*
 * Holds every argument of ComposableFunctions.a except the composer and flag word, so the Compose
 * runtime can redraw that composable by calling invoke; the captured values are final and are
 * reused unchanged on every call.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda implements Function2 {
    public final boolean firstFlag;
    public final Function0 fn0Arg;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean secondFlag;
    public final long colorA;
    public final long colorB;
    public final ComposableLambdaImpl lambdaArg;
    public final int changedFlags;

    public ContentRecomposeLambda(boolean firstFlag, Function0 fn0Arg, androidx.compose.ui.Modifier modifier, boolean secondFlag, long colorA, long colorB, ComposableLambdaImpl lambdaArg, int changedFlags) {
        this.firstFlag = firstFlag;
        this.fn0Arg = fn0Arg;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.colorA = colorA;
        this.colorB = colorB;
        this.lambdaArg = lambdaArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on first, so a stored changedFlags of 0 reaches updateChangedFlags as 1.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Argument order must match ComposableFunctions.a exactly: the two booleans are
        // interchangeable by type, and so are the two longs, so a swap would still compile.
        ComposableFunctions.a(firstFlag, fn0Arg, modifier, secondFlag, colorA, colorB, lambdaArg, c, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
