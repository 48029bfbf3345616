/*
 * Runs an export in time-limited chunks on the thread that owns the GL context. The first call to
 * doAChunkOfWork sets things up: it runs every registered SetupInit, then onGlContextCreated, then
 * startExport. After that, each call loops processChunk for about 100 ms and calls finishingExport
 * once a chunk reports DONE. Subclasses declare their GL resources as SetupInit delegates.
 * Resources marked glContextBound are rebuilt on the next call after onGlContextDestroyed.
 * Textures that subclasses pass to updatePreviewTexture are handed back to the caller once.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.SystemClock
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request
import kotlin.reflect.KProperty

abstract class AbstractRoxSaver(saveOperation: RoxSaveOperation) : StateHandlerBindable {

    private var saveOperation: RoxSaveOperation = saveOperation

    override var stateHandler: StateHandler = saveOperation.stateHandler

    /**
     * Each SetupInit created on this instance adds itself here from its init block, so subclass
     * delegate properties register while the subclass is being constructed.
     */
    private val setupBlocks = mutableListOf<SetupInit<*>>()

    /**
     * Cleared by onGlContextDestroyed; when it is false on a later call, only the glContextBound
     * setup blocks are run again.
     */
    private var glContextInitialized = false

    var lowPriority = false

    var isStarted: Boolean = false
        private set

    /**
     * Volatile so that a thread polling this flag sees the value written by the thread running the
     * chunks.
     */
    @Volatile
    var isFinished: Boolean = false
        private set

    /**
     * Advanced only on PROCESSING, so an INIT_PHASE result retries the same step.
     */
    private var iterationStep = 0

    private var previewTexture: GlTexture? = null

    /**
     * Processes chunks until the export is done or about 100 ms have passed.
     */
    fun doAChunkOfWork(): GlTexture? {

        if (!isStarted) {
            Thread.currentThread()
            lowPriority = false
            iterationStep = 0
            isStarted = true
            glContextInitialized = true
            // On the first start every block runs, whether GL-bound or not, before startExport, so
            // the delegates already hold values there.
            setupBlocks.forEach { it.init() }
            onGlContextCreated()
            startExport()
        } else if (!glContextInitialized) {
            glContextInitialized = true
            setupBlocks.forEach {
                if (it.glContextBound) {
                    it.init()
                }
            }
            onGlContextCreated()
        }

        startChunkBench()
        // Example: at an uptime of 5000 ms the loop continues while the clock reads at most 5100
        // ms, and being a do-while it always runs at least one chunk.
        val timeout = SystemClock.uptimeMillis() + 100L
        do {
            when (processChunk(iterationStep)) {
                ProcessResult.INIT_PHASE -> isFinished = false
                ProcessResult.DONE -> isFinished = true
                ProcessResult.PROCESSING -> iterationStep += 1
            }
        } while (!isFinished && timeout >= SystemClock.uptimeMillis())
        interruptChunkBench()

        if (isFinished) {
            finishingExport()
        }

        // Hands out the pending preview once and clears it, so the next call returns null unless a
        // chunk sets a new one.
        return previewTexture.also { previewTexture = null }
    }

    abstract fun startExport()
    abstract fun startChunkBench()
    abstract fun processChunk(iterationStep: Int): ProcessResult
    abstract fun interruptChunkBench()
    abstract fun finishingExport()

    fun updatePreviewTexture(glTexture: GlTexture) {
        previewTexture = glTexture
    }

    fun requestTile(area: MultiRect, sampling: Float = 1.0f): GlTexture? {
        // The Request is obtained under this mark, and the mark is recycled once the texture has
        // been fetched.
        val mark = RecyclerMark.obtain()
        // A null result is passed through to the caller; RoxSaverPNG answers it with INIT_PHASE so
        // that the step is retried.
        val texture = saveOperation.requestSourceAsTextureIfDone(Request.obtainIn(mark).apply {
            setRegion(area)
            setIsPreviewMode(false)
            setSourceSampling(sampling)
        })
        mark.recycle()
        return texture
    }

    // Lifecycle events
    open fun onGlContextCreated() {
    }

    open fun onGlContextDestroyed() {
        // Resetting the flag makes the next doAChunkOfWork rebuild the GL-bound setup blocks and
        // call onGlContextCreated again.
        glContextInitialized = false
    }

    enum class ProcessResult {
        INIT_PHASE,
        PROCESSING,
        DONE,
    }

    /**
     * A property delegate whose value comes from initializer when the saver calls init, not on
     * first read.
     */
    inner class SetupInit<T>(var glContextBound: Boolean = false, internal var initializer: () -> T) {
        fun init() {
            _value = initializer()
        }

        init {
            setupBlocks.add(this)
        }

        /**
         * Holds the UNINITIALIZED_VALUE marker until init runs for the first time.
         */
        private var _value: Any? = UNINITIALIZED_VALUE

        @Suppress("UNCHECKED_CAST")
        val value: T
            get() = _value as T

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }

        override fun toString(): String {
            return value.toString()
        }
    }

    object UNINITIALIZED_VALUE

    companion object {
        private const val TARGET_PREVIEW_FPS = 10
    }
}
