// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

/**
 * A holder of GL objects (programs, textures, buffers). The handles belong to the GL context they
 * were made in; [releaseGlContext] frees them and [onRelease] is where subclasses delete theirs.
 */
abstract class GlObject {
    /** The thread whose GL context created this object's handles. */
    @Volatile var glContextThread: Thread? = null
        private set

    /** Marks the current thread's GL context as the owner of this object's handles. */
    protected fun attachToCurrentContext() {
        glContextThread = Thread.currentThread()
    }

    /** True when the handles were made in the GL context of the calling thread. */
    val isCreatedInThisContext: Boolean get() = glContextThread === Thread.currentThread()

    /** Deletes this object's GL handles. */
    protected abstract fun onRelease()

    /** Frees the GL handles; it does nothing when none were created. */
    fun releaseGlContext() {
        if (glContextThread != null) {
            onRelease()
            glContextThread = null
        }
    }
}
