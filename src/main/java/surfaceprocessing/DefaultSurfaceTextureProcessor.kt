package surfaceprocessing

import java.util.concurrent.atomic.AtomicBoolean

/** The GL renderer of a [TextureSurfaceProcessor]: its state, its GL thread and its two input textures. */
interface DefaultSurfaceTextureProcessor {
    val initialized: AtomicBoolean
    val glThread: Thread
    val primaryTextureId: Int
    val secondaryTextureId: Int
}
