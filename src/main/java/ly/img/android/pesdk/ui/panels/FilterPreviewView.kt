/*
 * Draws a live preview of one filter applied to the shared preview texture from RoxLoadOperation.
 * setFilter stores the filter in a volatile field and raises reloadLut. Once per frame, onDrawGl
 * reads that field, uploads a new LUT bitmap only when the flag is raised, and picks the LUT,
 * duotone or plain program by filter type. glSetup also raises the flag, so a fresh GL context
 * uploads the LUT again. Each frame posts the next render while the view is attached, so the
 * preview keeps redrawing.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet

import java.util.concurrent.atomic.AtomicBoolean

import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class FilterPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ImgLyUITextureView(context, attrs, defStyleAttr) {

  private val shape by SetupInit { GlRect(GlShape.DEFAULT_VERTICES, true) }
  private val lutProgram by SetupInit { GlProgram3DLut() }
  private val duoToneProgram by SetupInit { GlProgramDuoTone() }
  private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }
  private val lutTexture by SetupInit {
    GlImageTexture().apply {
      setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE)
    }
  }

  @Volatile
  private var currentFilter: FilterAsset? = null
  private var reloadLut = AtomicBoolean(false)

  override fun glSetup(): Boolean {
    reloadLut.set(true)
    return true
  }

  override fun onDrawGl() {
    GLES20.glClearColor(0f, 0f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    // Reads the volatile field once, so the whole frame uses a single filter even if setFilter
    // runs in the meantime.
    val filter = currentFilter
    val sourceTexture = RoxLoadOperation.previewTexture

    // Without a preview texture, the frame stays cleared to black.
    if (sourceTexture != null) {
      when (filter) {
        is LutColorFilterAsset -> {
          // Upload the LUT bitmap only when a reload was requested.
          if (reloadLut.compareAndSet(true, false)) {
            lutTexture.setBitmap(filter.getLutBitmap())
            // If setFilter swapped the filter during the upload, the flag is raised again, so the
            // next frame uploads the newer filter's LUT instead of keeping this one.
            if (currentFilter !== filter) reloadLut.set(true)
          }

          lutProgram.setUseDynamicInput(false)
          shape.enable(lutProgram)
          lutProgram.setUniformLutTexture(lutTexture)
          lutProgram.setUniformHTileCount(filter.horizontalTileCount.toFloat())
          lutProgram.setUniformVTileCount(filter.verticalTileCount.toFloat())
          lutProgram.setUniformIntensity(1f)
          lutProgram.setUniformTexRes(filter.textureSize.toFloat())
          lutProgram.setUniformImage(sourceTexture)
          shape.draw()
          shape.disable()
        }
        is DuotoneFilterAsset -> {

          duoToneProgram.setUseDynamicInput(false)
          shape.enable(duoToneProgram)
          duoToneProgram.setUniformIntensity(0f)
          duoToneProgram.setUniformImage(sourceTexture)
          duoToneProgram.setUniformLight(filter.lightColor)
          duoToneProgram.setUniformDark(filter.darkColor)
          shape.draw()
          shape.disable()
        }
        else -> {
          shapeDrawProgram.setUseDynamicInput(false)
          shape.enable(shapeDrawProgram)
          shapeDrawProgram.setUniformImage(sourceTexture)
          shape.draw()
          shape.disable()
        }
      }
    }

    // Posting render() at the end of each frame creates a redraw loop, which stops once the view
    // is detached.
    if (isAttached) {
      post { render() }
    }
  }

  open fun setFilter(filter: FilterAsset) {
    currentFilter = filter
    reloadLut.set(true)
  }
}
