// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.ApplicationContextProvider
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateObservable
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI
import kotlin.reflect.KProperty

/**
 * One step of the render chain (load, filter, focus, layers, screen or save). An operation
 * renders a request by asking its source operation for the input it needs and writing its output
 * into the result. Outputs are cached while the operation is clean and the same region is asked
 * for again; [flagAsDirty] makes this and all following operations render again.
 */
abstract class RoxOperation {

    /** The StateHandler of the editor; set when the operation is bound to an operator. */
    lateinit var stateHandler: StateHandler

    /** The operation whose output is the input of this one. */
    var sourceOperation: RoxOperation? = null
        internal set

    /** The operation that takes the output of this one. */
    var nextOperation: RoxOperation? = null
        internal set

    /** True when rendering runs without a screen (for example a background export). */
    var isHeadlessRendered: Boolean = false
        internal set

    /** Whether an unchanged output may be handed out again without rendering. */
    var canCache: Boolean = true

    /** The display density, to size things drawn for the screen in density-independent pixels. */
    protected val uiDensity: Float
        get() = ApplicationContextProvider.getAppResources().displayMetrics.density

    /** How much texture memory the operation needs, relative to the size of one output. */
    abstract val estimatedMemoryConsumptionFactor: Float

    var isSetupDone: Boolean = false
        private set

    private var isDirty = true
    private var cachedResult: GlTexture? = null
    private val cachedRegion: MultiRect = MultiRect.permanent()
    private var cachedSourceSample = 0f
    private var cachedPreviewMode = false
    private val setupInits = ArrayList<SetupInit<*>>()

    /** Binds the operation to [stateHandler] so its @OnEvent methods get the state events. */
    fun bindStateHandler(stateHandler: StateHandler, isHeadless: Boolean) {
        this.stateHandler = stateHandler
        this.isHeadlessRendered = isHeadless
        stateHandler.registerSettingsEventListener(this)
        onRebound()
    }

    /** Called when the operation is bound (again); the next request renders anew. */
    open fun onRebound() {
        flagAsDirty()
    }

    /** Marks the output as outdated, also for the operations that use it. */
    open fun flagAsDirty() {
        isDirty = true
        nextOperation?.flagAsDirty()
    }

    /** Called once before the first render, after the [SetupInit] values can be made. */
    abstract fun setup()

    /** Renders [requested] into [result]. */
    abstract fun doOperation(requested: Requested, result: ResultI)

    /**
     * Answers [request], from the cache when nothing changed since the same request was rendered.
     * The answer is a pooled request and has to be recycled by the caller.
     */
    fun render(request: RequestI): SourceResultI {
        if (!isSetupDone) {
            isSetupDone = true
            setup()
        }
        val answer = Request.generateSourceRequest(request)
        val cached = cachedResult
        if (canCache && !isDirty && cached != null && cachedRegion == answer.region &&
            cachedSourceSample == answer.sourceSample && cachedPreviewMode == answer.isPreviewMode
        ) {
            answer.result = cached
            answer.complete = true
            return answer
        }
        doOperation(answer, answer)
        isDirty = !answer.complete
        cachedResult = answer.result
        cachedRegion.set(answer.region)
        cachedSourceSample = answer.sourceSample
        cachedPreviewMode = answer.isPreviewMode
        return answer
    }

    /** The answer of the source operation to [request]; the caller recycles it. */
    open fun requestSourceAnswer(request: RequestI): SourceResultI {
        val source = sourceOperation ?: throw IllegalStateException("$this has no source operation")
        return source.render(request)
    }

    /** The texture the source renders for [request], or null if it gives none. */
    open fun requestSourceAsTextureOrNull(request: RequestI): GlTexture? {
        val answer = requestSourceAnswer(request)
        val texture = answer.resultTexture
        (answer as? Request)?.recycle()
        return texture
    }

    /** The texture the source renders for [request], or null when this operation has no source. */
    fun sourceTextureAsRequestedOrNull(request: RequestI): GlTexture? =
        if (sourceOperation == null) null else requestSourceAsTextureOrNull(request)

    /** The texture the source renders for [request]; a missing texture is an error. */
    fun requestSourceAsTexture(request: RequestI): GlTexture =
        requestSourceAsTextureOrNull(request) ?: throw IllegalStateException("The source of $this gave no texture")

    /** The texture of the source for [request] if the source rendered it completely, else null. */
    fun requestSourceAsTextureIfDone(request: RequestI): GlTexture? {
        val answer = requestSourceAnswer(request)
        val texture = if (answer.isComplete) answer.resultTexture else null
        (answer as? Request)?.recycle()
        return texture
    }

    /** Frees the GL objects of the operation; they are made again on the next render. */
    open fun onRelease() {
        setupInits.forEach { it.reset() }
        isSetupDone = false
        cachedResult = null
        isDirty = true
    }

    /** Called when the operator that runs this operation is released. */
    open fun onOperatorReleased() {
        onRelease()
    }

    /** A delegate for a state model of the StateHandler, read on first use. */
    inline fun <reified T : StateObservable<*>> stateHandlerResolve(): Lazy<T> = lazy { stateHandler[T::class] }

    /**
     * A delegate for an object that needs the GL context of the operation (programs, shapes,
     * textures): made by [initializer] on first use and made again after the operation released
     * its GL objects.
     */
    class SetupInit<T>(private val initializer: () -> T) {
        private var value: Any? = UNINITIALIZED

        operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): SetupInit<T> {
            (thisRef as? RoxOperation)?.setupInits?.add(this)
            return this
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (value === UNINITIALIZED) {
                value = initializer()
            }
            return value as T
        }

        internal fun reset() {
            value = UNINITIALIZED
        }

        private object UNINITIALIZED
    }
}
