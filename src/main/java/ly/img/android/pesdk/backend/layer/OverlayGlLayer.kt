// Stands for the photo editor SDK's piece of the same name (used by OverlaySettings,
// $OverlayGlLayer_EventAccessor and the layer combine operation).
package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramOverlayBlend
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws the image of [OverlaySettings.overlayAsset] over the cropped image, scaled to cover the
 * crop, blended with [OverlaySettings.blendMode] and mixed in by [OverlaySettings.intensity].
 * Nothing is drawn for the "none" overlay.
 */
class OverlayGlLayer(stateHandler: StateHandler, private val settings: OverlaySettings) : GlBackdropLayer(stateHandler) {

    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    private val shape by GlLayerBase.SetupInit { GlRect2() }
    private val texture by GlLayerBase.SetupInit { GlImageTexture.LINEAR() }
    private val program by GlLayerBase.SetupInit { GlProgramOverlayBlend() }

    /** The asset and size the texture was loaded for; null forces a reload. */
    private var loadedAsset: OverlayAsset? = null
    private var loadedSize = 0
    private var imageAspect = 1f

    override fun isRelativeToCrop(): Boolean = true

    override fun needBackdrop(): Boolean = settings.overlayAsset.id != OverlayAsset.NONE_BACKDROP_ID

    override fun shouldDrawLayer(): Boolean = isEnabled && needBackdrop()

    /** The overlay image, the export or the state changed: the texture is loaded again. */
    fun onCacheInvalidEvent() {
        loadedAsset = null
        render()
    }

    /** The intensity or blend mode changed: only a new draw is needed. */
    fun onRenderNeededEvent() {
        render()
    }

    private fun loadTexture(asset: OverlayAsset, size: Int): Boolean {
        if (asset === loadedAsset && size <= loadedSize) return true
        val source = asset.overlaySource
        val sourceSize = source.getSize()
        val bitmap: Bitmap = (if (sourceSize != null && sourceSize.width > 0) {
            val scale = size.toFloat() / max(sourceSize.width, sourceSize.height)
            source.getBitmap(
                max(1, (sourceSize.width * scale).roundToInt()),
                max(1, (sourceSize.height * scale).roundToInt()),
                false
            )
        } else {
            source.getBitmap()
        }) ?: return false
        imageAspect = if (bitmap.height > 0) bitmap.width.toFloat() / bitmap.height else 1f
        texture.setBitmap(bitmap)
        loadedAsset = asset
        loadedSize = size
        return true
    }

    override fun onDrawLayer(requested: Requested, backdrop: GlTexture?) {
        val asset = settings.overlayAsset
        if (backdrop == null || asset.id == OverlayAsset.NONE_BACKDROP_ID) return

        val cropRect = transformSettings.obtainFitRect(requested.transformation)
        val neededSize = max(cropRect.width, cropRect.height).roundToInt().coerceAtLeast(1)
        if (!loadTexture(asset, neededSize)) {
            cropRect.recycle()
            flagAsIncomplete()
            return
        }

        // Cover the crop: the overlay keeps its aspect and is cut at the longer side.
        val cropAspect = if (cropRect.height > 0) cropRect.width / cropRect.height else 1f
        val overlayRect = if (imageAspect > cropAspect) {
            val width = cropRect.height * imageAspect
            MultiRect.obtain(cropRect.centerX() - width / 2f, cropRect.top, cropRect.centerX() + width / 2f, cropRect.bottom)
        } else {
            val height = cropRect.width / imageAspect
            MultiRect.obtain(cropRect.left, cropRect.centerY() - height / 2f, cropRect.right, cropRect.centerY() + height / 2f)
        }

        shape.setShape(overlayRect, stageRect = requested.region)
        shape.enable(program)
        program.setUniformImage(texture)
        program.setUniformBackdrop(backdrop)
        program.setUniformBlendMode(settings.blendMode)
        program.setUniformIntensity(settings.intensity)
        shape.draw()
        shape.disable()

        overlayRect.recycle()
        cropRect.recycle()
    }
}
