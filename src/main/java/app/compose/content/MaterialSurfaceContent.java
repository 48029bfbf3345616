/*
 * Captures the fifteen arguments of material3 h_2.b and replays that call each time it is invoked
 * with a composer. The arguments are an Animatable, a gr.w_2 state, click and change callbacks,
 * modifier, colors, two elevations, enabled flag, shape, container and content colors, and three
 * content slots.
 */
package app.compose.content;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MaterialSurfaceContent implements Function2 {
    public final Animatable animatable;
    public final gr.w_2 state;
    public final Function0 onClick;
    public final kotlin.jvm.functions.Function1 onChange;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.material3.j colors;
    public final float elevation;
    public final boolean enabled;
    public final e3.p0_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final Function2 leading;
    public final Function2 trailing;
    public final ComposableLambdaImpl content;

    /**
     * Fields are passed on in invoke in constructor order. elevation and tonalElevation are both
     * floats, and containerColor and contentColor both longs, so swapping either pair at a call
     * site compiles without error.
     */
    public MaterialSurfaceContent(Animatable animatable, gr.w_2 state, Function0 onClick, kotlin.jvm.functions.Function1 onChange, androidx.compose.ui.Modifier modifier, androidx.compose.material3.j colors, float elevation, boolean enabled, e3.p0_2 shape, long containerColor, long contentColor, float tonalElevation, Function2 leading, Function2 trailing, ComposableLambdaImpl content, int changed) {
        this.animatable = animatable;
        this.state = state;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.leading = leading;
        this.trailing = trailing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 71 is binary 1000111: bit 0, the value 3 in slot 0 (bits 1–3, animatable) and the value
        // 4 in slot 1 (bits 4–6, state). Slots are three bits per argument from bit 1.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(71);
        androidx.compose.material3.h_2.b(animatable, state, onClick, onChange, modifier, colors, elevation, enabled, shape, containerColor, contentColor, tonalElevation, leading, trailing, content, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
