/*
 * Supplies an Android drag shadow that draws the drawDecoration lambda onto the shadow canvas. The
 * shadow size and the touch point both come from decorationSize.
 */
package app.dragdrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

import androidx.compose.ui.unit.LayoutDirection

class DrawingShadowBuilder(
    val density: s4.d_2,
    val decorationSize: Long,
    val drawDecoration: (g3.d_2) -> Unit,
) : View.DragShadowBuilder() {

    /**
     * Makes a fresh scope and canvas wrapper on each call and sets the Android canvas into the
     * wrapper's a field; the layout direction is always Ltr.
     */
    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = g3.a_2()
        val direction = LayoutDirection.Ltr
        val composeCanvas = e3.g_2()
        composeCanvas.a = canvas

        // Swap in this shadow's draw parameters, draw, then restore the previous ones.
        val drawParams = drawScope.a
        val previousDensity = drawParams.a
        val previousDirection = drawParams.b
        val previousCanvas = drawParams.c
        val previousSize = drawParams.d
        drawParams.a = density
        drawParams.b = direction
        drawParams.c = composeCanvas
        drawParams.d = decorationSize
        // o() and i() form a pair around the decoration call.
        composeCanvas.o()
        drawDecoration(drawScope)
        composeCanvas.i()
        drawParams.a = previousDensity
        drawParams.b = previousDirection
        drawParams.c = previousCanvas
        drawParams.d = previousSize
    }

    /**
     * decorationSize packs width and height as Float bits, high and low; each is divided by
     * density.density and then passed to androidx.activity.b_2.a with the density.
     */
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val size = decorationSize
        val width = Float.fromBits((size shr 32).toInt())
        val currentDensity = density

        outShadowSize.set(
            androidx.activity.b_2.a(width / currentDensity.density, currentDensity),
            androidx.activity.b_2.a(Float.fromBits((size and 0xFFFFFFFFL).toInt()) / currentDensity.density, currentDensity),
        )
        // Puts the touch point at the integer centre of the shadow, so 201 by 100 gives (100, 50).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}
