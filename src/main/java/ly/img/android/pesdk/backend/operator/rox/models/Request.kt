// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox.models

import android.graphics.RectF
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A pooled, changeable request; [obtain] one and [recycle] it after use. It also serves as the
 * [Requested] form and as the [ResultI] / [SourceResultI] an operation fills.
 */
class Request private constructor() : Requested, ResultI, SourceResultI, Recyclable {

    private var nextRecyclable: Recyclable? = null

    override fun getAlsoRecyclable(): Recyclable? = nextRecyclable

    override fun replaceAlsoRecyclable(recyclable: Recyclable?) {
        nextRecyclable = recyclable
    }

    override var region: MultiRect = MultiRect.permanent()
        set(value) {
            field.set(value)
        }

    override var isPreviewMode: Boolean = true

    override var sourceSample: Float = 1f

    override val width: Int
        get() = max(1, (region.width() / sourceSample).roundToInt())

    override val height: Int
        get() = max(1, (region.height() / sourceSample).roundToInt())

    private val transformationValue: Transformation = Transformation.permanent()

    /** True after [setTransformation]: the set matrix is used instead of the one from the region. */
    private var hasOwnTransformation = false

    /** Maps the region onto the output: the region's corner goes to 0,0, scaled by the sampling. */
    override val transformation: Transformation
        get() = transformationValue.also {
            if (hasOwnTransformation) return@also
            it.reset()
            it.setTranslate(-region.left, -region.top)
            it.postScale(1f / sourceSample, 1f / sourceSample)
        }

    override var result: GlTexture? = null

    override var complete: Boolean = true

    override val resultTexture: GlTexture?
        get() = result

    override val isComplete: Boolean
        get() = complete

    fun setRegion(region: RectF): Request = also { this.region.set(region) }

    fun setIsPreviewMode(isPreviewMode: Boolean): Request = also { this.isPreviewMode = isPreviewMode }

    fun setSourceSampling(sourceSample: Float): Request = also { this.sourceSample = sourceSample }

    fun setSourceSampling(sourceSample: Int): Request = setSourceSampling(sourceSample.toFloat())

    /** Uses [transformation] (copied) as this request's transformation instead of the region's one. */
    fun setTransformation(transformation: Transformation): Request = also {
        transformationValue.set(transformation)
        hasOwnTransformation = true
    }

    fun set(request: RequestI): Request = also {
        region.set(request.region)
        isPreviewMode = request.isPreviewMode
        sourceSample = request.sourceSample
        hasOwnTransformation = false
    }

    /** Gives the request back to the pool; it must not be used afterwards. */
    override fun recycle() {
        recycleChain()
        hasOwnTransformation = false
        result = null
        complete = true
        synchronized(pool) { pool.addLast(this) }
    }

    companion object {
        private val pool = ArrayDeque<Request>()

        /** A request for nothing (empty region, preview mode, full sampling). */
        @JvmStatic
        fun obtain(): Request = (synchronized(pool) { pool.removeLastOrNull() } ?: Request()).also {
            it.region.setEmpty()
            it.isPreviewMode = true
            it.sourceSample = 1f
            it.result = null
            it.complete = true
        }

        /** Like [obtain]; the request is recycled together with [mark]. */
        @JvmStatic
        fun obtainIn(mark: RecyclerMark): Request = mark.add(obtain())

        /** A request for the same region, sampling and mode, to be sent to the source. */
        @JvmStatic
        fun generateSourceRequest(requested: RequestI): Request = obtain().set(requested)
    }
}
