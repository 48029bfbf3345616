// Helpers used by RoxScreenOperation.
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import app.gl.PixelBuffer
import ly.img.android.IMGLYProduct
import ly.img.android.opengl.textures.GlFrameBufferTexture

/**
 * Whether the preview shows the editor logo that marks an unlicensed editor. The app holds no
 * editor licence, so the logo is always drawn.
 */
fun IMGLYProduct.hasBranding(): Boolean = true

/**
 * Reads the [width] x [height] region starting at ([x], [y]) (GL coordinates, bottom row first)
 * of this frame buffer into [buffer] as RGBA bytes; [PixelBuffer.readPixelsFlipped] turns them into
 * top-down ARGB colors. Parts outside the texture stay as read by GL (undefined, usually 0).
 */
fun GlFrameBufferTexture.readPixelsInto(buffer: PixelBuffer, x: Int, y: Int, width: Int, height: Int) {
    val readWidth = minOf(width, buffer.width)
    val readHeight = minOf(height, buffer.height)
    val binding = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0)
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle)
    buffer.pixelBuffer.rewind()
    GLES20.glReadPixels(x, y, readWidth, readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer.pixelBuffer)
    buffer.pixelBuffer.rewind()
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, binding[0])
}
