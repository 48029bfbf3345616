// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

/** An object holding resources (GL handles, native buffers) that [releaseGlContext] or [release] frees. */
interface Releasable {
    fun release()

    /** Closing is releasing. */
    fun close() = release()
}
