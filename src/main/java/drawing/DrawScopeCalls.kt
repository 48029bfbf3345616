package drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Draw calls that take offsets, sizes, radii and colours in their packed Long form (as compiled
// code passes them) and forward to the DrawScope API. A null style means fill.

/** The drawing area's size, packed. */
fun DrawScope.canvasSize(): Long = size.packedValue

/** The drawing area's centre, packed. */
fun DrawScope.canvasCenter(): Long = center.packedValue

fun DrawScope.drawBrushRect(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?) =
    drawRect(brush, Offset(topLeft), Size(size), alpha, style ?: FillStyle.DEFAULT)

fun DrawScope.drawColorRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, blendMode: Int) =
    drawRect(Color(color.toULong()), Offset(topLeft), Size(size), alpha, style, null, BlendMode(blendMode))

fun DrawScope.drawBrushRoundRect(brush: Brush, topLeft: Long, size: Long, radius: Long, alpha: Float, style: DrawStyle?) =
    drawRoundRect(brush, Offset(topLeft), Size(size), CornerRadius(radius), alpha, style ?: FillStyle.DEFAULT)

fun DrawScope.drawColorArc(
    color: Long,
    startAngle: Float,
    sweepAngle: Float,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle?
) = drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(topLeft), Size(size), alpha, style ?: FillStyle.DEFAULT)

fun DrawScope.drawColorCircle(color: Long, radius: Float, center: Long, style: DrawStyle) =
    drawCircle(Color(color.toULong()), radius, Offset(center), style = style)

fun DrawScope.drawBitmapRegion(
    image: ImageBitmap,
    srcOffset: Long,
    srcSize: Long,
    dstOffset: Long,
    dstSize: Long,
    alpha: Float,
    style: DrawStyle?,
    colorFilter: ColorFilter?,
    blendMode: Int,
    filterQuality: Int
) = drawImage(
    image,
    IntOffset(srcOffset),
    IntSize(srcSize),
    IntOffset(dstOffset),
    IntSize(dstSize),
    alpha,
    style ?: FillStyle.DEFAULT,
    colorFilter,
    BlendMode(blendMode),
    FilterQuality(filterQuality)
)

/** Draws [image] at the origin with [style] and [colorFilter]. */
fun DrawScope.drawBitmapStyled(image: ImageBitmap, style: DrawStyle, colorFilter: ColorFilter?) =
    drawImage(image, Offset.Zero, 1.0f, style, colorFilter)

fun DrawScope.drawColorLine(color: Long, start: Long, end: Long, width: Float, cap: Int) =
    drawLine(Color(color.toULong()), Offset(start), Offset(end), width, StrokeCap(cap))

fun DrawScope.drawBrushPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle?, blendMode: Int) =
    drawPath(path, brush, alpha, style ?: FillStyle.DEFAULT, null, BlendMode(blendMode))

fun DrawScope.drawColorPath(path: Path, color: Long, alpha: Float, style: DrawStyle?) =
    drawPath(path, Color(color.toULong()), alpha, style ?: FillStyle.DEFAULT)
