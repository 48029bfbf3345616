/*
 * Draw callback for a bar split at the current progress, reading the draw size and progress anew
 * on every call. It passes the range after the progress with startColor to ArcDrawer.drawSegment,
 * then the range up to it with endColor. It then runs the overlay callback on the same scope, so
 * the overlay comes after both ranges.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;

public final class DrawSegmentedBar implements kotlin.jvm.functions.Function1 {
    public final int segments;
    public final float spacing;
    public final Function0 widthProvider;
    public final long startColor;
    public final long endColor;
    public final kotlin.jvm.functions.Function1 overlay;

    public DrawSegmentedBar(int segments, float spacing, Function0 widthProvider, long startColor, long endColor, kotlin.jvm.functions.Function1 overlay) {
        this.segments = segments;
        this.spacing = spacing;
        this.widthProvider = widthProvider;
        this.startColor = startColor;
        this.endColor = endColor;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object drawScopeArg) {
        g3.d_2 drawScope = (g3.d_2) drawScopeArg;
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        float height = Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL));
        // The gap grows by V0 of the height only when segments is non-zero and the height does not
        // exceed the width. Otherwise the gap is spacing alone.
        float coerceAtLeast = segments != 0
                && !(Float.intBitsToFloat((int) (0xffffffffL & drawScope.b())) > Float.intBitsToFloat((int) (drawScope.b() >> 32)))
                ? spacing + drawScope.V0(height)
                : spacing;
        float ratio = coerceAtLeast / drawScope.V0(Float.intBitsToFloat((int) (drawScope.b() >> 32)));
        float progressValue = ((Number) widthProvider.invoke()).floatValue();
        // Example: progress 0.3 and ratio 0.05 give totalRatio 0.35, so the ranges are 0.35–1.0
        // and 0–0.3. min caps the gap at the progress, so progress 0.02 gives 0.04. Progress 0.98
        // gives 1.03, and the range after the progress is not drawn.
        float totalRatio = Math.min(progressValue, ratio) + progressValue;

        if (totalRatio <= 1.0f) {
            ArcDrawer.drawSegment(drawScope, totalRatio, 1.0f, startColor, height, segments);
        }
        ArcDrawer.drawSegment(drawScope, 0.0f, progressValue, endColor, height, segments);
        overlay.invoke(drawScope);
        return kotlin.Unit.INSTANCE;
    }
}
