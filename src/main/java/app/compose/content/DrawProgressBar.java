/*
 * Draw callback that reads the current progress state on every call. It hands that value, after
 * xo.l_2.c0 with the bounds 0 and 1, to ak.a_2.B together with the stored color.
 */
package app.compose.content;

public final class DrawProgressBar implements kotlin.jvm.functions.Function1 {
    public final long color;
    public final j2.w2_2 progress;

    public DrawProgressBar(long color, j2.w2_2 progress) {
        this.color = color;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object drawScopeArg) {
        g3.d_2 drawScope = (g3.d_2) drawScopeArg;
        float clamp = xo.l_2.c0(((Number) progress.getValue()).floatValue(), 0.0f, 1.0f);
        ak.a_2.B(drawScope, color, 0L, 0L, clamp, 118);
        return kotlin.Unit.INSTANCE;
    }
}
