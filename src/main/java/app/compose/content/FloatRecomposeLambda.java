/*
 * Binds a LineIndicator instance to the arguments of its own a method, so the Compose runtime can
 * redraw it by calling invoke with a composer. It is the only recompose lambda in this package
 * whose target is an instance method rather than a static one.
 */
package app.compose.content;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-runs {@code renderer.a(...)} with the
 * captured arguments.
 */
public final class FloatRecomposeLambda implements Function2 {
    public final LineIndicator renderer;
    public final androidx.compose.ui.Modifier modifier;
    public final float alpha;
    public final long color;
    public final int changedFlags;
    public final int changedFlags2;

    public FloatRecomposeLambda(LineIndicator renderer, androidx.compose.ui.Modifier modifier, float alpha, long color, int changedFlags, int changedFlags2) {
        this.renderer = renderer;
        this.modifier = modifier;
        this.alpha = alpha;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // renderer must be non-null, or this throws NullPointerException; changedFlags2 is
        // forwarded unchanged.
        renderer.a(modifier, alpha, color, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
