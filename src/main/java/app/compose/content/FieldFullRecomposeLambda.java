/*
 * Stores the nine inputs of androidx.compose.material3.a_2.a together with two flag words, and on
 * invoke forwards them with the runtime's composer so that composable can run again. Only the
 * first flag word is adjusted; the second goes through as captured.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldFullRecomposeLambda implements Function2 {
    public final Function0 enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean readOnly;
    public final e3.p0_2 textStyle;
    public final TextComponents label;
    public final ElevationValues placeholder;
    public final e1.o_2 leadingIcon;
    public final k1.m1_2 trailingIcon;
    public final ComposableLambdaImpl shape;
    public final int changedFlags;
    public final int changedFlags2;

    public FieldFullRecomposeLambda(Function0 enabled, androidx.compose.ui.Modifier modifier, boolean readOnly, e3.p0_2 textStyle, TextComponents label, ElevationValues placeholder, e1.o_2 leadingIcon, k1.m1_2 trailingIcon, ComposableLambdaImpl shape, int changedFlags, int changedFlags2) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // For example, a stored changedFlags of 4 becomes 5 here before updateChangedFlags adjusts
        // it.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Nine captured values come first, then the composer, then both flag words. The a_2.b call
        // in FieldRecomposeLambda has the same layout but lacks the ElevationValues argument.
        androidx.compose.material3.a_2.a(enabled, modifier, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, shape, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
