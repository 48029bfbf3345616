/*
 * Captures the modifier, two composable slots, an e3.p0_2 value, four packed colors and a content
 * lambda for SlotLayoutComposables.b. It reruns that call whenever the Compose runtime invokes it
 * with a composer. Only one flag word is kept and forwarded.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ProgressRecomposeLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 track;
    public final Function2 thumb;
    public final e3.p0_2 colors;
    public final long trackColor;
    public final long thumbColor;
    public final long activeColor;
    public final long inactiveColor;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ProgressRecomposeLambda(androidx.compose.ui.Modifier modifier, Function2 track, Function2 thumb, e3.p0_2 colors, long trackColor, long thumbColor, long activeColor, long inactiveColor, ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.track = track;
        this.thumb = thumb;
        this.colors = colors;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is set first; for example, a changedFlags of 2 reaches updateChangedFlags as 3.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The four longs are interchangeable by type, so this argument order is the only thing
        // tying trackColor, thumbColor, activeColor and inactiveColor to the right parameters.
        SlotLayoutComposables.b(modifier, track, thumb, colors, trackColor, thumbColor, activeColor, inactiveColor, content, c, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
