// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Draws a frame into a canvas, for an image of [size] at [pixelDensity]. */
interface FrameBuilder {
    fun draw(canvas: Canvas, size: Rect, pixelDensity: Float)
    fun draw(canvas: Canvas, size: Rect, pixelDensity: Float, paint: Paint?)
    fun draw(canvas: Canvas, size: Rect, clipRect: RectF?, pixelDensity: Float)
    fun draw(canvas: Canvas, size: Rect, clipRect: RectF?, pixelDensity: Float, paint: Paint?)
}
