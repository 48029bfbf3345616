// The layer that draws the watermark of WatermarkSettings; used by RoxLayerCombineOperation.
package ly.img.android.pesdk.backend.layer

import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.WatermarkSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min

/**
 * Draws [WatermarkSettings.image] over the cropped image: [WatermarkSettings.size] of the
 * background width wide (height from the image's aspect), [WatermarkSettings.inset] of the
 * background's shorter side away from the edges, placed by [WatermarkSettings.alignment].
 * Nothing is drawn while no image is set.
 */
class WatermarkGlLayer(stateHandler: StateHandler) : GlLayer(stateHandler) {

    private val settings by lazy { stateHandler.getStateModel(WatermarkSettings::class.java) }
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    private val shape by GlLayerBase.SetupInit { GlRect2() }
    private val texture by GlLayerBase.SetupInit { GlImageTexture.LINEAR() }
    private val program by GlLayerBase.SetupInit { GlProgramShapeDraw() }

    private var loadedImage: ImageSource? = null
    private var imageAspect = 1f

    override fun isRelativeToCrop(): Boolean = true

    override fun onDrawLayer(requested: Requested) {
        val image = settings.image ?: return
        if (image !== loadedImage) {
            val bitmap = image.getBitmap() ?: return
            imageAspect = if (bitmap.width > 0) bitmap.height.toFloat() / bitmap.width else 1f
            texture.setBitmap(bitmap)
            loadedImage = image
        }

        val background = transformSettings.obtainFitRect(requested.transformation)
        val width = background.width * settings.size
        val height = width * imageAspect
        val inset = min(background.width, background.height) * settings.inset
        val left = when (settings.alignment) {
            WatermarkSettings.Alignment.TOP_LEFT, WatermarkSettings.Alignment.BOTTOM_LEFT -> background.left + inset
            WatermarkSettings.Alignment.TOP_RIGHT, WatermarkSettings.Alignment.BOTTOM_RIGHT -> background.right - inset - width
            WatermarkSettings.Alignment.CENTER -> background.centerX() - width / 2f
        }
        val top = when (settings.alignment) {
            WatermarkSettings.Alignment.TOP_LEFT, WatermarkSettings.Alignment.TOP_RIGHT -> background.top + inset
            WatermarkSettings.Alignment.BOTTOM_LEFT, WatermarkSettings.Alignment.BOTTOM_RIGHT -> background.bottom - inset - height
            WatermarkSettings.Alignment.CENTER -> background.centerY() - height / 2f
        }
        val watermarkRect = MultiRect.obtain(left, top, left + width, top + height)

        shape.setShape(watermarkRect, stageRect = requested.region)
        shape.enable(program)
        program.setUniformImage(texture)
        shape.draw()
        shape.disable()

        watermarkRect.recycle()
        background.recycle()
    }
}
