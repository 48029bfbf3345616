/*
 * Captures seven inputs for androidx.compose.material3.a_2.c and, when the runtime calls invoke
 * with a composer, passes them straight back together with a flag word. That flag word comes from
 * a constant, so it is identical on every invoke of every instance.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs `androidx.compose.material3.a_2.c`
 * with a fixed changed-flags seed of 805306369.
 */
public final class FieldMinimalRecomposeLambda implements Function2 {
    public final Function0 enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean readOnly;
    public final e3.p0_2 textStyle;
    public final TextComponents label;
    public final k1.m1_2 colors;
    public final ComposableLambdaImpl shape;

    public FieldMinimalRecomposeLambda(Function0 enabled, androidx.compose.ui.Modifier modifier, boolean readOnly, e3.p0_2 textStyle, TextComponents label, k1.m1_2 colors, ComposableLambdaImpl shape, int changedFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // If the first argument is not a Composer, this cast throws ClassCastException before any
        // composable runs.
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(805306369);
        // a_2.c takes a single flag word after the composer, whereas a_2.a and a_2.b in the
        // sibling classes take two.
        androidx.compose.material3.a_2.c(enabled, modifier, readOnly, textStyle, label, colors, shape, cmp, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
