/*
 * Stamps a brush along a smoothed curve built from a PaintChunk's points, either onto an Android
 * Canvas through BrushDrawer or as GL point particles. setChunk must run before any drawing call,
 * and setupForGl before the GL paths. Each draw call first calls updatePathMeasure, which appends
 * curve segments only for points added since the last call. It then walks the measured path in
 * brush-step increments and returns the distance reached, so a caller can pass it back as the next
 * start length and continue drawing.
 */
package ly.img.android.pesdk.backend.brush.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.PathMeasure
import android.opengl.GLES20
import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.glBindBuffer

import com.google.android.gms.internal.measurement.k4_2

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlParticles
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.opengl.programs.GlProgramChunkDraw
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.FloatPointList
import ly.img.android.pesdk.utils.RelativeContext

/**
 * Draw a PaintChunk
 *
 */
internal class PaintChunkDrawer() {
    private var relativeContext: RelativeContext? = null
    private var brushDrawer: BrushDrawer? = null
    private var chunk: PaintChunk? = null
    /**
     * How many chunk points are already in path; updatePathMeasure resumes from here and setChunk
     * resets it to 0.
     */
    private var pathKeyPointCount: Int = 0
    private var pos = floatArrayOf(0f, 0f)
    private val tan = floatArrayOf(0f, 0f)
    private var path = Path()
    private var pathMeasure = PathMeasure()


    private var glParticles: GlParticles? = null
    private var glProgramChunkDraw: GlProgramChunkDraw? = null
    private val glDrawPoints = FloatPointList()
    /**
     * Scratch buffers reused for point reads so the smoothing loop allocates no arrays per
     * segment.
     */
    private val pointAlloc0 = floatArrayOf(0f, 0f)
    private val pointAlloc1 = floatArrayOf(0f, 0f)
    private val pointAlloc2 = floatArrayOf(0f, 0f)
    private val pointAlloc3 = floatArrayOf(0f, 0f)


    constructor(chunk: PaintChunk, relativeContext: RelativeContext) : this() {
        setChunk(chunk, relativeContext)
    }

    /**
     * Returns the shared pos array, which the next call overwrites, so callers must use the values
     * before calling again.
     */
    private fun calculatePos(position: Float): FloatArray {
        pathMeasure.getPosTan(position, pos, tan)
        return pos
    }

    private val pathLength: Float
        get() = pathMeasure.length


    @Synchronized
    private fun updatePathMeasure() {
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        // Only points at indexes from pathKeyPointCount up to the last index are appended, so
        // repeated calls on a growing chunk extend the existing path.
        var keyPointCount = pathKeyPointCount
        val size = chunk.points.pointCount() - 1

        if (keyPointCount == 0) {
            val point0 = relativeContext.toAbsolute(chunk.points.getPoint(keyPointCount, pointAlloc0))
            path.moveTo(point0[0], point0[1])
            keyPointCount += 1
            pathKeyPointCount = 1
        }

        while (keyPointCount <= size) {
            val point2 = relativeContext.toAbsolute(chunk.points.getPoint(keyPointCount, pointAlloc2))
            val point1 = relativeContext.toAbsolute(chunk.points.getPoint(keyPointCount - 1, pointAlloc1))
            // point3 is the next point and is null for the last point; point0 is the point before
            // point1, falling back to point1 on the first segment, where it shares the pointAlloc1
            // buffer.
            val point3 = if (keyPointCount < size) relativeContext.toAbsolute(chunk.points.getPoint(keyPointCount + 1, pointAlloc3)) else null
            val point0 = if (keyPointCount >= 2) relativeContext.toAbsolute(chunk.points.getPoint(keyPointCount - 2, pointAlloc0)) else point1

            val neededDist2X: Float
            val neededDist2Y: Float

            // Without a following point, the end tangent uses only the current segment direction.
            if (point3 == null) {
                neededDist2X = (point2[0] - point1[0]) / SMOOTH_VAL
                neededDist2Y = (point2[1] - point1[1]) / SMOOTH_VAL
            } else {
                neededDist2X = (point3[0] - point1[0]) / SMOOTH_VAL
                neededDist2Y = (point3[1] - point1[1]) / SMOOTH_VAL
            }

            val neededDist1X = (point2[0] - point0[0]) / SMOOTH_VAL
            val neededDist1Y = (point2[1] - point0[1]) / SMOOTH_VAL


            // Control points lie a third of the neighbour spans from the ends, e.g. points
            // (0,0),(3,0),(6,0),(9,0) give controls (5,0) and (4,0) for the segment from 3 to 6.
            path.cubicTo(
                    point1[0] + neededDist1X, point1[1] + neededDist1Y,
                    point2[0] - neededDist2X, point2[1] - neededDist2Y,
                    point2[0], point2[1]
            )
            keyPointCount += 1
            pathKeyPointCount = keyPointCount
        }

        // Remeasures the whole path, so pathLength reflects all appended segments.
        pathMeasure.setPath(path, false)
    }


    @Synchronized
    fun drawGl(matrix: Matrix, startLength: Float, limit: IntArray): Float {
        var distance = startLength

        updatePathMeasure()
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")
        val brushDrawer = brushDrawer ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        brushDrawer.setupForGlIfNeeded()


        val pathLength = pathLength
        val currentStepSize = relativeContext.toAbsoluteSize(chunk.brush.stepSize butMin relativeContext.toRelativeSize(1.0))


        glDrawPoints.clear()

        // A finished chunk shorter than one step would otherwise draw nothing, so its first stored
        // point is stamped 10 times and distance advances one step so this runs once.
        if (chunk.isFinished() && pathLength < currentStepSize && distance < currentStepSize && chunk.points.size() > 0) {
            pos = chunk.points.getPoint(0)
            for (i in 0 until 10) {
                glDrawPoints.addPoint(pos)
            }
            distance += currentStepSize.toFloat()
        } else {
            // Points are converted back to relative coordinates before the matrix maps them into
            // GL space.
            while (distance < pathLength && limit[0]-- > 0) {
                pos = calculatePos(distance)
                glDrawPoints.addPoint(relativeContext.toRelative(pos))
                distance += currentStepSize.toFloat()
            }
        }
        if (distance < pathLength) {
            // hit the limit
            limit[0] = -1
        }

        glDrawPoints.mapPoints(matrix)
        if (glDrawPoints.size() > 0) {
            glParticles?.also {
                it.setPoints(glDrawPoints)
                it.prepareProgram(brushDrawer.getBrushGlProgram())
                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, it.floatCount / 2)
                val vertexBuffer = it.vertexBuffer
                if (vertexBuffer != -1) {
                    glBindBuffer(GL_ARRAY_BUFFER, vertexBuffer)
                    val secondBuffer = it.secondBuffer
                    GLES20.glDeleteBuffers(1, intArrayOf(secondBuffer), 0)
                    glBindBuffer(GL_ARRAY_BUFFER, 0)
                    k4_2.C()
                }
            }
        }

        // Clears the measure; later length or position queries need updatePathMeasure again.
        pathMeasure.setPath(null, false)

        return distance
    }

    /**
     * Stamps are drawn into an offscreen layer clipped to the chunk bounds, and restore composites
     * that layer through the brush-colored paint.
     */
    fun drawPaintedLayer(canvas: Canvas) {
        val bounds = bounds
        canvas.saveLayer(bounds, getLayerPaint(), Canvas.ALL_SAVE_FLAG)
        // bounds returns a pooled MultiRect that the caller owns, so it is recycled once saveLayer
        // has used it.
        bounds.recycle()
        drawPath(canvas, 0f)
        canvas.restore()
    }

    /**
     * Draw only into the canvas from the best start point
     */
    @Synchronized
    fun drawPath(canvas: Canvas, startLength: Float): Float {
        // The returned distance overshoots pathLength by less than one step and marks where a
        // later call can continue.
        var distance = startLength

        updatePathMeasure()
        val pathLength = pathLength
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")
        val brushDrawer = brushDrawer ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        // The step is the brush step size with butMin applied against the relative size of 1.0,
        // then converted to absolute units.
        val currentStepSize = relativeContext.toAbsoluteSize(
                chunk.brush.stepSize butMin
                        relativeContext.toRelativeSize(1.0)
        )
        while (distance < pathLength) {
            pos = calculatePos(distance)
            brushDrawer.draw(canvas, relativeContext.toRelativeX(pos[0].toDouble()), relativeContext.toRelativeY(pos[1].toDouble()))
            distance += currentStepSize.toFloat()
        }

        pathMeasure.setPath(null, false)

        return distance
    }

    /**
     * Approximately point count.
     */
    fun getApproximatelyPointCount(): Int {
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        updatePathMeasure()
        return Math.ceil((pathLength) /
                relativeContext.toAbsoluteSize(
                        chunk.brush.stepSize butMin
                                relativeContext.toRelativeSize(1.0)
                )).toInt()
    }

    /**
     * The Bounds in absolute size
     */
    val bounds: MultiRect
        get() {
            // The caller receives a pooled rect and must recycle it; BrushDrawer widens the path
            // bounds when one is set.
            val rect = MultiRect.obtain()
            updatePathMeasure()
            path.computeBounds(rect, false)
            brushDrawer?.correctBounds(rect)
            return rect
        }

    /**
     * Get the Gl program to draw the chunk
     */
    fun getChunkDrawGlProgram(chunkTexture: GlTexture): GlProgram {
        val glProgramChunkDraw = glProgramChunkDraw ?: throw RuntimeException("call setupForGl()")
        glProgramChunkDraw.use()

        glProgramChunkDraw.setUniformImage(chunkTexture)

        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        val brush = chunk.brush
        // RGB is premultiplied by alpha, e.g. alpha 128 and red 255 give about 0.5 for both red
        // and alpha.
        val alpha = Color.alpha(brush.color) / 255f

        glProgramChunkDraw.setUniformColor(
                Color.red(brush.color) * alpha / 255f,
                Color.green(brush.color) * alpha / 255f,
                Color.blue(brush.color) * alpha / 255f,
                Color.alpha(brush.color) / 255f
        )
        return glProgramChunkDraw
    }

    /**
     * Get a colored paint to draw
     */
    fun getLayerPaint(): Paint {
        // Falls back to opaque white when no chunk is set.
        val color = chunk?.brush?.color ?: 0xffffffff.toInt()

        val paint = Paint(ANTI_ALIAS_FLAG)

        // Each output RGB channel is replaced by the brush color constant on the 0 to 255 scale
        // while source alpha passes through, so stamp coverage becomes the mask.
        val cm = floatArrayOf(
                /*      R  G  B  A   const       */
                /* R */ 0f, 0f, 0f, 0f, Color.red(color).toFloat(),
                /* G */ 0f, 0f, 0f, 0f, Color.green(color).toFloat(),
                /* B */ 0f, 0f, 0f, 0f, Color.blue(color).toFloat(),
                /* A */ 0f, 0f, 0f, 1f, 0f
        )
        paint.colorFilter = ColorMatrixColorFilter(cm)
        // The brush alpha is applied once to the whole layer rather than per stamp.
        paint.alpha = Color.alpha(color)

        return paint
    }

    fun setChunk(chunk: PaintChunk, relativeContext: RelativeContext) {
        // The same chunk instance with an equal context keeps the built path, so incremental
        // updates continue.
        if (chunk === this.chunk && this.relativeContext == relativeContext) return

        this.relativeContext = relativeContext
        this.chunk = chunk
        path.reset()
        val brush = chunk.brush
        brushDrawer = BrushDrawer(brush, relativeContext)
        pathKeyPointCount = 0
    }

    fun setupForGl() {
        // Must run where GL calls are valid; drawGl skips drawing while glParticles is null and
        // getChunkDrawGlProgram throws without the program.
        glParticles = GlParticles().apply {
            set(FloatArray(0))
        }
        glProgramChunkDraw = GlProgramChunkDraw()
    }

    companion object {
        /** Divisor for the control point distances of the smoothed path. */
        private const val SMOOTH_VAL = 3
    }
}
