/*
 * Wraps a subclass's texture-producing doOperation for a render pass and marks the pass complete
 * only when every source answer it requested was complete and the subclass never called
 * flagAsIncomplete. The flag is cleared at the start of each pass, so both marking routes count
 * only during that pass.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

abstract class RoxGlOperation : RoxOperation() {
    private var isIncomplete = false

    override fun requestSourceAnswer(request: RequestI): SourceResultI {
        val resultHolder = super.requestSourceAnswer(request)
        if (!resultHolder.isComplete) {
            // Any one incomplete source answer marks the whole pass incomplete.
            isIncomplete = true
        }

        return resultHolder
    }

    override fun requestSourceAsTextureOrNull(request: RequestI): GlTexture? {
        return super.requestSourceAsTextureOrNull(request)
    }

    fun flagAsIncomplete() {
        isIncomplete = true
    }

    fun isIncomplete(): Boolean {
        return isIncomplete
    }

    override fun doOperation(requested: Requested, result: ResultI) {
        // Reset so a previous pass's incomplete state does not carry over.
        isIncomplete = false
        // A null texture leaves result.result untouched, but completeness is still set below.
        doOperation(requested)?.let {
            result.result = it
        }
        result.complete = !isIncomplete
    }

    override fun setup() {
        // The Boolean returned by glSetup is ignored here.
        glSetup()
    }

    open fun glSetup(): Boolean {
        return true
    }

    abstract fun doOperation(requested: Requested): GlTexture?

    override fun toString(): String {
        return "RoxGlOperation{id=${javaClass.name}}"
    }
}
