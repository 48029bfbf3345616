package surfaceprocessing

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Runs when the consumer of an input surface is done with it: stops frame callbacks, releases the
 * texture and the surface, and lowers the processor's input surface count.
 */
class SurfaceReleaseListener(
    private val processor: TextureSurfaceProcessor,
    private val surfaceTexture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.inputSurfaceCount--
    }
}
