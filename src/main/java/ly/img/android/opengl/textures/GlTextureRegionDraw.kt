// Used by RoxLoadOperation and SourceTileTexture.
package ly.img.android.opengl.textures

import android.graphics.RectF
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw

private val regionShape by lazy { GlRect() }
private val regionProgram by lazy { GlProgramShapeDraw() }

/**
 * Fills this frame buffer with the part [region] of [texture], where [region] is given in pixels
 * of a [textureWidth] x [textureHeight] image that is moved by [offsetX], [offsetY] first. Parts of
 * the region outside the image stay transparent.
 */
fun GlFrameBufferTexture.drawTexture(
    texture: GlTexture,
    region: RectF,
    textureWidth: Int,
    textureHeight: Int,
    offsetX: Int,
    offsetY: Int
) {
    val scaleX = width / region.width()
    val scaleY = height / region.height()
    // The whole image placed in the pixels of this buffer, so that region covers the buffer.
    val imageRect = RectF(
        (offsetX - region.left) * scaleX,
        (offsetY - region.top) * scaleY,
        (offsetX + textureWidth - region.left) * scaleX,
        (offsetY + textureHeight - region.top) * scaleY
    )
    startRecord()
    try {
        regionShape.setShape(imageRect, null, width, height)
        regionProgram.setUseDynamicInput(texture.isExternalTexture)
        regionShape.enable(regionProgram)
        regionProgram.setUniformImage(texture)
        regionShape.draw()
        regionShape.disable()
    } finally {
        stopRecord()
    }
}
