/*
 * Bundles the fifteen arguments of CalleRelViewModel.layoutComposable and replays that call with
 * the current composer whenever the object is invoked as a two-argument composable lambda. The
 * arguments are modifier, progress, four color values, content, title and subtitle styles, click
 * callback, padding, shape, trailing and leading slots, and elevation.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeLayoutContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final g2.w_2 progress;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final Function2 content;
    public final g4.d0_2 titleStyle;
    public final g4.d0_2 subtitleStyle;
    public final Function0 onClick;
    public final androidx.compose.foundation.layout.a_2.l_2 contentPadding;
    public final x2.c_2.b_2 shape;
    public final Function2 trailing;
    public final ComposableLambdaImpl leading;
    public final float elevation;

    /**
     * Argument order must match the order invoke passes the fields on. Several neighbours share a
     * type: four longs, two g4.d0_2 styles, and content and trailing as Function2. Swapping any of
     * them compiles but silently mixes them up.
     */
    public ComposeLayoutContent(androidx.compose.ui.Modifier modifier, g2.w_2 progress, long containerColor, long contentColor, long borderColor, long disabledColor, Function2 content, g4.d0_2 titleStyle, g4.d0_2 subtitleStyle, Function0 onClick, androidx.compose.foundation.layout.a_2.l_2 contentPadding, x2.c_2.b_2 shape, Function2 trailing, ComposableLambdaImpl leading, float elevation, int changed) {
        this.modifier = modifier;
        this.progress = progress;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.content = content;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.trailing = trailing;
        this.leading = leading;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only bit 0 is set, so layoutComposable gets a forced call with no per-argument bits. The
        // composer's own changed value is only cast to Integer above.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CalleRelViewModel.layoutComposable(modifier, progress, containerColor, contentColor, borderColor, disabledColor, content, titleStyle, subtitleStyle, onClick, contentPadding, shape, trailing, leading, elevation, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
