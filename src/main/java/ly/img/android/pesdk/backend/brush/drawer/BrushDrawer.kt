/*
 * Stamps a round brush face along a stroke, either onto an Android Canvas with a cached gradient
 * bitmap or through OpenGL with a texture rendered by a shader program. The constructor derives a
 * per-stamp alpha from radius, step size and hardness, and both paths share it. The bitmap is
 * built lazily on the first draw. setupForGlIfNeeded makes the GL texture and draw program once,
 * and it must run before getBrushGlProgram.
 */
package ly.img.android.pesdk.backend.brush.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.opengl.programs.GlProgramBrushDraw
import ly.img.android.pesdk.backend.opengl.programs.GlProgramBrushRadialBrushFace
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.RelativeContext
import ly.img.android.pesdk.utils.UnusedBitmapPool
import kotlin.math.roundToInt

class BrushDrawer(
  private val brush: Brush,
  private val relativeContext: RelativeContext
) {
  /**
   * This is half the bitmap size, so subtracting it from a point centres the stamp there.
   */
  private val xAbsoluteOffset: Double = relativeContext.toAbsoluteSize(brush.radius)
  private val yAbsoluteOffset: Double = relativeContext.toAbsoluteSize(brush.radius)

  private val brushBitmap by lazy { createRadialBrushFaceBitmap() }
  private var brushTexture: GlTexture? = null

  private val stepAlpha: Int
  private val brushPaint: Paint
  private var glProgramBrushDraw: GlProgramBrushDraw? = null
  private var needGlSetup: Boolean = true

  init {
    // Softer brushes overlap more stamps, so each stamp gets less alpha: radius 0.05, step 0.01
    // and hardness 0.5 give 2.5 steps, and 255 / (1 + 2.5 * 0.5) ≈ 113.3 rounds up to 114;
    // hardness 1 gives the full 255.
    val maximumStepSizeForAlphaForce = brush.stepSize.butMin(relativeContext.toRelativeSize(1.0))
    val maximumBrushSteps = brush.radius / (maximumStepSizeForAlphaForce * 2.0)
    stepAlpha = Math.ceil((255.0 / (1.0 + maximumBrushSteps * (1 - brush.hardness)))).toInt()

    brushPaint = Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
      alpha = stepAlpha
    }
  }

  private fun createRadialBrushFaceBitmap(): Bitmap {
    // The radius is capped at 2048 pixels, which keeps the bitmap at most 4096 pixels square.
    val radius = relativeContext.toAbsoluteSize(brush.radius).toFloat().butMax(2048f)
    val size = radius * 2.0
    val bitmap = UnusedBitmapPool.get().createBitmap(size.roundToInt(), size.roundToInt(), Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
      shader = RadialGradient(
        radius, radius,
        radius,
        intArrayOf(0xFFFFFF.toInt() shl 8 or 0xFF, 0xFFFFFF),
        floatArrayOf(brush.hardness.toFloat(), 1f),
        Shader.TileMode.CLAMP
      )
    }

    canvas.drawCircle(radius, radius, radius, paint)

    return bitmap
  }

  private fun createRadialBrushFaceGl(texture: GlFrameBufferTexture) {
    val radius = relativeContext.toAbsoluteSize(brush.radius).toFloat().butMax(4096f)

    val glProgramRadialBrushFace = GlProgramBrushRadialBrushFace()

    texture.changeSize(radius.roundToInt(), radius.roundToInt())

    // stopRecord runs in finally so recording always ends, even though a failed draw is only
    // logged.
    try {
      texture.startRecord(0, true)
      glProgramRadialBrushFace.use()
      glProgramRadialBrushFace.setUniformHardness(brush.hardness.toFloat())
      glProgramRadialBrushFace.setUniformColor(1f, 1f, 1f, 1f)
      glProgramRadialBrushFace.blitToViewPort()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      texture.stopRecord()
    }
  }

  fun getBrushGlProgram(): GlProgram {
    // The program is bound before its uniforms are set, since uniforms apply to the program in
    // use.
    return (glProgramBrushDraw ?: throw RuntimeException("Call setupForGlIfNeeded()")).also {
      it.use()
      it.setUniformImage(brushTexture)
      it.setUniformStepAlpha(stepAlpha.toFloat() / 255)
      it.setUniformBrushSize(relativeContext.toAbsoluteSize(brush.radius * 2).toFloat())
    }
  }

  internal fun draw(canvas: Canvas?, x: Double, y: Double) {
    canvas?.apply {
      drawBitmap(
        brushBitmap,
        (relativeContext.toAbsoluteX(x) - xAbsoluteOffset).toFloat(),
        (relativeContext.toAbsoluteY(y) - yAbsoluteOffset).toFloat(),
        brushPaint
      )
    }
  }

  /**
   * Grows the rect by one pixel plus the stamp offset so that stamps centred near the edges stay
   * inside it.
   */
  internal fun correctBounds(bounds: RectF) {
    bounds.set(
      (bounds.left - 1.0 - xAbsoluteOffset).toFloat(),
      (bounds.top - 1.0 - yAbsoluteOffset).toFloat(),
      (bounds.right + 1.0 + (relativeContext.toAbsoluteX((brush.radius * 2)) - xAbsoluteOffset)).toFloat(),
      (bounds.bottom + 1.0 + (relativeContext.toAbsoluteY((brush.radius * 2)) - yAbsoluteOffset)).toFloat()
    )
  }

  fun setupForGlIfNeeded() {
    // The flag is cleared first, so the texture and program are created only once per drawer; the
    // 1x1 texture is resized while the face is rendered.
    if (needGlSetup) {
      needGlSetup = false
      brushTexture = GlFrameBufferTexture(1, 1).apply {
        setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        createRadialBrushFaceGl(this)
      }
      glProgramBrushDraw = GlProgramBrushDraw()
    }
  }
}
