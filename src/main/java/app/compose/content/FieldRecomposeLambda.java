/*
 * Keeps the eight inputs of androidx.compose.material3.a_2.b plus two flag words, so the Compose
 * runtime can redraw that composable by calling invoke with a composer. The values are final and
 * are forwarded in declaration order.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldRecomposeLambda implements Function2 {
    public final Function0 enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean readOnly;
    public final e3.p0_2 textStyle;
    public final TextComponents colors;
    public final e1.o_2 interactionSource;
    public final k1.m1_2 shape;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int changedFlags2;

    public FieldRecomposeLambda(Function0 enabled, androidx.compose.ui.Modifier modifier, boolean readOnly, e3.p0_2 textStyle, TextComponents colors, e1.o_2 interactionSource, k1.m1_2 shape, ComposableLambdaImpl content, int changedFlags, int changedFlags2) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Only the first word gets bit 0 set and is then adjusted; for example, 0x10 becomes 0x11
        // first. changedFlags2 skips both steps.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Eight captured values come first, then the composer, then both flag words. a_2.a in
        // FieldFullRecomposeLambda has the same layout with an extra ElevationValues argument at
        // position six.
        androidx.compose.material3.a_2.b(enabled, modifier, readOnly, textStyle, colors, interactionSource, shape, content, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
