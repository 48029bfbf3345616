/*
 * Replays ScaffoldComposables.b with the composer supplied to invoke, forwarding kind as its first
 * argument rather than branching on it as MultiKindRecomposeLambda does. All fields are final, so
 * repeated invokes pass identical arguments.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs ScaffoldComposables.b with a fixed
 * changed-flags seed of 1.
 */
public final class TextRecomposeLambda implements Function2 {
    public final int kind;
    public final ComposableLambdaImpl text;
    public final ComposableLambdaImpl label;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final k1.k2_2 textStyle;
    public final Function2 supportingText;

    public TextRecomposeLambda(int kind, ComposableLambdaImpl text, ComposableLambdaImpl label,
                           Function2 leadingIcon, Function2 trailingIcon, k1.k2_2 textStyle,
                           Function2 supportingText, int placeholder) {
        this.kind = kind;
        this.text = text;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.textStyle = textStyle;
        this.supportingText = supportingText;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // No stored flags feed this value, so every instance and every call passes the same
        // adjusted word.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The three Function2 values are interchangeable by type, so leadingIcon, trailingIcon and
        // supportingText reach the right parameters only through this order.
        ScaffoldComposables.b(kind, text, label, leadingIcon, trailingIcon, textStyle, supportingText, c, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
