package app.camera.api

import callback.Callback
import app.common.EmptyResult
import io.reactivex.functions.Function as Mapper
import result.ApiResult
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// Wraps a callback as an Rx action, consumer or mapper; `kind` selects what run() delivers.
class ActionCallback(
    val kind: Int,
    val action: Callback<Any?, Any?>
) : Action,
    Mapper<Any?, Any>,
    Consumer<Any?> {

    /**
     * Every kind forwards the value unchanged to the callback.
     */
    override fun accept(o1: Any?) {
        when (kind) {
            else -> action.invoke(o1)
        }
    }

    /**
     * The callback's result must not be null or this throws.
     */
    override fun apply(o1: Any): Any {
        return when (kind) {
            else -> action.invoke(o1)!!
        }
    }

    override fun run() {
        when (kind) {
            // Kind 0 reports completion as a Success holding the EmptyResult singleton.
            0 -> action.invoke(ApiResult.Success(EmptyResult.INSTANCE))
            else -> androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(action)
        }
    }
}
