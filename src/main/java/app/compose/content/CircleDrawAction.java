package app.compose.content;

/**
 * Draws a line across the full width of the draw scope, shifted down by
 * half the stroke width so the stroke stays inside the top edge.
 */
public final class CircleDrawAction implements kotlin.jvm.functions.Function1 {
    public final float radius;
    public final long color;

    public CircleDrawAction(float radius, long color) {
        this.radius = radius;
        this.color = color;
    }

    @Override public Object invoke(Object arg) {
        g3.d_2 ds = (g3.d_2) arg;
        float d = radius;
        // The stroke width and the vertical offset both come from app.album.Y0 of the same radius,
        // so they stay consistent.
        float strokeWidth = app.album.Y0(d);
        // Packs x = 0 into the high 32 bits and y = half the stroke width into the low 32 bits.
        long topLeft = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(app.album.Y0(d) / 2.0f) & 0xffffffffL);
        // The width is read from the high 32 bits of the draw scope size.
        float sw = Float.intBitsToFloat((int) (ds.b() >> 32));
        long size = (((long) Float.floatToRawIntBits(sw)) << 32) | (Float.floatToRawIntBits(app.album.Y0(d) / 2.0f) & 0xffffffffL);
        ak.a_2.x(ds, color, topLeft, size, strokeWidth, 0, 496);
        return kotlin.Unit.INSTANCE;
    }
}
