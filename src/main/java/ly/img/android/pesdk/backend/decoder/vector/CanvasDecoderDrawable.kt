package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable

/**
 * Every (vector) drawable that need to be drawn on bitmap to be rendered by the camera,
 * need to implement a sub class of this drawable
 *
 * @param context of the View in the View - Context chain. If null no state handler can be obtained.
 */
abstract class CanvasDecoderDrawable(val context: Context? = null) : StateHandlerBindable {
    /**
     * Stays uninitialized when there is no context or the lookup fails; reading it then throws.
     */
    final override lateinit var stateHandler: StateHandler

    /**
     * Configure state handler by a view context.
     * If not possible the exception is printed.
     */
    init {
        // Failures are only printed, so construction never fails here.
        context?.let {
            try {
                stateHandler = StateHandler.findInViewContext(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * AssetConfig instance from the [StateHandler]
     */
    @Suppress("DEPRECATION")
    val assets: AssetConfig by lazy { stateHandler.getStateModel(AssetConfig::class.java) as AssetConfig }

    /**
     * The Canvas size returned by [calculateSize].
     */
    val size: ImageSize by lazy { calculateSize() }

    /**
     * Calculates the targeting canvas size
     *
     * @return The calculate canvas size
     */
    abstract fun calculateSize(): ImageSize

    /**
     * Draw on a bitmap canvas with the required size
     *
     * @param canvas
     */
    abstract fun draw(canvas: Canvas)

}
