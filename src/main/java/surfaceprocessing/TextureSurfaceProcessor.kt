package surfaceprocessing

import android.graphics.SurfaceTexture
import android.os.Handler
import java.util.concurrent.Executor

/**
 * A surface processor that renders input surfaces through GL textures: it counts the input surfaces
 * it hands out and keeps the primary and secondary input textures; it is told of new frames.
 */
interface TextureSurfaceProcessor : SurfaceTexture.OnFrameAvailableListener {
    var inputSurfaceCount: Int
    val renderer: DefaultSurfaceTextureProcessor
    /** The GL thread's executor. */
    val executor: Executor
    /** The GL thread's handler. */
    val handler: Handler
    var primaryTexture: SurfaceTexture?
    var secondaryTexture: SurfaceTexture?
}
