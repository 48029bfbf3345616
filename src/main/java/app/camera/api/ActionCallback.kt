package app.camera.api

import callback.Callback
import app.common.EmptyResult
import io.reactivex.functions.Function as Mapper
import result.ApiResult
import app.values.ValueItem
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// Wraps a callback as an Rx action, consumer or mapper; `kind` selects what run() delivers.
class ActionCallback(
    val kind: Int,
    val action: Callback<Any?, Any?>
) : Action,
    Mapper<Any?, ValueItem>,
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
     * The callback's result must be a ValueItem or this cast throws.
     */
    override fun apply(o1: Any?): ValueItem {
        return when (kind) {
            else -> (action.invoke(o1) as ValueItem)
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
