/*
 * Draws the current preview texture, taken from RoxLoadOperation.previewTexture, over the whole of
 * this GL texture view, clearing to opaque black first. Each frame posts another render while the
 * view is attached, so drawing goes on as a loop. The quad and shader program are created lazily
 * through SetupInit.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class ThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUITextureView(context, attrs, defStyleAttr) {

  /**
   * A full-viewport quad, so the preview texture is stretched to fill the entire view.
   */
  private val shape: GlRect by SetupInit { GlRect(GlShape.FULL_VIEWPORT_VERTICES, true) }
  private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }

  override fun onDrawGl() {
    GLES20.glClearColor(0f, 0f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    // The texture can be null, and then only the black clear shows for this frame.
    val texture: GlFrameBufferTexture? = RoxLoadOperation.previewTexture

    if (texture != null) {
      // Dynamic input is turned off before binding the program, because the texture is set as a
      // fixed uniform image.
      shapeDrawProgram.setUseDynamicInput(false)

      shape.enable(shapeDrawProgram)
      shapeDrawProgram.setUniformImage(texture)
      shape.writeVertex()
      shape.draw(shapeDrawProgram)
    }

    // Keep rendering for as long as the view is attached.
    if (isAttached) {
      // Posting defers the next frame to the UI thread's queue rather than recursing inside this
      // draw call.
      post { render() }
    }
  }

  override fun glSetup(): Boolean {
    // Do nothing
    return true
  }

}
