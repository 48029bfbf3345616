/*
 * SelectionHandle picks a side for a selection handle from the text direction and whether the
 * handles are crossed. It remembers a gesture handler and draws CursorHandle inside a popup.
 * SelectionPopup places that popup through a remembered HandleDragOffsetProvider that reads the
 * supplier's position. SelectionToolbarButton builds a clickable box sized from the handle
 * defaults. drawHandleBitmap paints a handle into a bitmap cached in static fields of k4_2.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.window.Popup
import com.google.android.gms.internal.measurement.k4_2
import kotlin.math.ceil

@Composable
fun SelectionPopup(
    positionSupplier: PositionSupplier,
    alignment: x2.c_2,
    content: @Composable () -> Unit
) {
    // Keyed on both inputs, so the provider, and the last offset it keeps, survive recomposition
    // and are rebuilt only when the alignment or the supplier changes.
    val popupPositionProvider = remember(alignment, positionSupplier) {
        HandleDragOffsetProvider(alignment, positionSupplier)
    }
    Popup(
        popupPositionProvider = popupPositionProvider,
        properties = w4.k_2(15),
        content = content
    )
}

@Composable
fun SelectionHandle(
    positionSupplier: PositionSupplier,
    isStart: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    offsetPadding: Long = 9205357640488583168L,
    handleHeight: Float,
    dragState: r3.a0_2
) {
    // Ltr uncrossed or Rtl crossed puts the start handle on the left; Ltr crossed or Rtl uncrossed
    // puts it on the right, and the end handle always takes the opposite side.
    val isLeft = (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
            (direction == ResolvedTextDirection.Rtl && handlesCrossed)
    val isStartHandleLeftSide = if (isStart) {
        isLeft
    } else {
        !isLeft
    }
    val alignment = if (isStartHandleLeftSide) {
        x2.a_2.b
    } else {
        x2.a_2.a
    }
    val gestureHandler = remember(isStart, positionSupplier, isStartHandleLeftSide) {
        HandleGestureHandler(positionSupplier, isStart, isStartHandleLeftSide)
    }
    val modifier = e4.t_2.a(dragState, false, gestureHandler)
    val density = androidx.compose.ui.platform.s.current
    SelectionPopup(
        positionSupplier = positionSupplier,
        alignment = alignment
    ) {
        CursorHandle(density, offsetPadding, isStartHandleLeftSide, modifier, positionSupplier)
    }
}

@Composable
internal fun SelectionToolbarButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    k1.d1_2.a(
        k1.x1_2.g(
            modifier,
            SelectionHandleDefaults.handleRadius,
            SelectionHandleDefaults.handleTouchRadius
        ).composed(NoInspectorInfo, EnabledClickFactory(enabled, onClick))
    )
}

/**
 * Draws the handle shape into a cached bitmap that is at least twice [pixelSizeX] wide and high,
 * and returns that bitmap.
 */
fun b3.c_2.drawHandleBitmap(
    pixelSizeX: Float
): e3.g0_2 {
    // Rounds up, then doubles: a pixelSizeX of 12.3 gives 13, so size is 26.
    val size = ceil(pixelSizeX).toInt() * 2

    var imageBitmap = k4_2.b
    var canvas = k4_2.c
    var drawScope = k4_2.d
    // The bitmap and canvas are rebuilt together only when one is missing or the cached bitmap is
    // smaller than size in either dimension. A larger cached bitmap is reused, so the result can
    // exceed size.
    if (imageBitmap == null || canvas == null || size > imageBitmap.a.width || size > imageBitmap.a.height) {
        imageBitmap = p3.c_2.a(size, size, 1)
        k4_2.b = imageBitmap
        canvas = ag.r_2.c(imageBitmap)
        k4_2.c = canvas
    }
    val bitmap = imageBitmap.a
    if (drawScope == null) {
        drawScope = g3.a_2()
        k4_2.d = drawScope
    }

    val drawParams = drawScope.a
    val layoutDirection = a.layoutDirection
    // The width's float bits go in the high 32 bits and the height's in the low 32.
    val bitmapSize = (bitmap.width.toFloat().toRawBits().toLong() shl 32) or
            (bitmap.height.toFloat().toRawBits().toLong() and 0xffffffffL)
    // The shared draw scope's parameters are saved and pointed at the receiver, its layout
    // direction, the cached canvas and the bitmap size. They are restored after drawing, so the
    // scope is left as it was found.
    val previousDensity = drawParams.a
    val previousLayoutDirection = drawParams.b
    val previousCanvas = drawParams.c
    val previousSize = drawParams.d
    drawParams.a = this
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = bitmapSize

    canvas.o()
    ak.a_2.B(drawScope, e3.w_2.b, 0L, drawScope.b.d(), 0.0F, 58)
    // Packs pixelSizeX into both halves, a square of pixelSizeX on each side.
    val cornerSize = (pixelSizeX.toRawBits().toLong() shl 32) or
            (pixelSizeX.toRawBits().toLong() and 0xffffffffL)
    ak.a_2.B(drawScope, a1.d_2.c(4278190080L), 0L, cornerSize, 0.0F, 120)
    ak.a_2.u(drawScope, a1.d_2.c(4278190080L), pixelSizeX, cornerSize, 120)
    canvas.i()

    drawParams.a = previousDensity
    drawParams.b = previousLayoutDirection
    drawParams.c = previousCanvas
    drawParams.d = previousSize

    return imageBitmap
}
