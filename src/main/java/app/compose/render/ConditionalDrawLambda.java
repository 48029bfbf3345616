/*
 * Draws the node's content and then a rounded rectangle over it in one of three ways. When filled
 * is set, the rectangle is filled with the brush. Otherwise the x half of cornerRadius is compared
 * with startAngle to choose between a clipped fill and an outline drawn with a shrunken radius and
 * the stroke style.
 */
package app.compose.render;

import app.bridge.GenericCallbackHolder;

import drawscope.DrawContextHandle;
import drawscope.DrawingScope;
import drawscope.StrokeStyle;

import functions.Callback;

import graphics.FillBrush;

import kotlin.Unit;

public final class ConditionalDrawLambda implements Callback {
    public final boolean filled;
    public final FillBrush brush;
    public final long cornerRadius;
    public final float startAngle;
    public final float sweepAngle;
    public final long strokeWidthOffset;
    public final long strokeColorOffset;
    public final StrokeStyle strokePaint;

    public ConditionalDrawLambda(boolean filled, FillBrush brush, long cornerRadius, float startAngle, float sweepAngle, long strokeWidthOffset, long strokeColorOffset, StrokeStyle strokePaint) {
        this.filled = filled;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.strokeWidthOffset = strokeWidthOffset;
        this.strokeColorOffset = strokeColorOffset;
        this.strokePaint = strokePaint;
    }

    @Override
    public final Object invoke(Object scope) {
        DrawingScope drawScope = (DrawingScope) scope;
        // Content is drawn first so every rectangle below lands on top of it.
        drawScope.drawContent();
        boolean filled = this.filled;
        FillBrush brush = this.brush;
        long cornerRadius = this.cornerRadius;
        if (filled) {
            GenericCallbackHolder.drawRoundRectDefaults(drawScope, brush, 0L, 0L, cornerRadius, null, 246);
        } else {
            // the high 32 bits hold the x value of the packed pair
            float cornerX = Float.intBitsToFloat((int) (cornerRadius >> 32));
            float startAngle = this.startAngle;
            // Example: with an x radius of 4 and a startAngle of 8, the radius is the smaller
            // value, so the rectangle is clipped instead of outlined.
            if (cornerX < startAngle) {
                float sizeX = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                float sweepAngle = this.sweepAngle;
                float right = sizeX - sweepAngle;
                // Example: a 100 by 50 area with sweepAngle 2 gives the clip 2, 2, 98, 48, an
                // inset of sweepAngle on every side.
                float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - sweepAngle;
                DrawContextHandle canvas = drawScope.getDrawContext();
                // The size is read before save and handed to the call in finally, which runs even
                // when drawing throws.
                long saved = canvas.getSize();
                canvas.getCanvas().save();
                try {
                    canvas.transform.clipRect(sweepAngle, sweepAngle, right, bottom, 0);
                    GenericCallbackHolder.drawRoundRectDefaults(drawScope, brush, 0L, 0L, cornerRadius, null, 246);
                } finally {
                    androidx.camera.extensions.internal.sessionprocessor.a_2.r(canvas, saved);
                }
            } else {
                // The outline's radius comes from CornerRadii.shrink applied with startAngle, not
                // from cornerRadius directly.
                long radius = CornerRadii.shrink(startAngle, cornerRadius);
                GenericCallbackHolder.drawRoundRectDefaults(drawScope, brush, strokeWidthOffset, strokeColorOffset, radius, strokePaint, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
