// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * Runs a chain of [RoxOperation]s: each operation takes the output of the one before it, and a
 * render asks the last operation for the whole stage.
 */
class RoxOperator(private val stateHandler: StateHandler, private val isHeadless: Boolean) {

    private val operations = ArrayList<RoxOperation>()

    /** Replaces the chain by new operations of the given classes, in this order. */
    fun setExportOperations(vararg operationClasses: Class<out RoxOperation>) {
        release()
        var previous: RoxOperation? = null
        for (operationClass in operationClasses) {
            val operation = operationClass.getDeclaredConstructor().newInstance()
            operation.bindStateHandler(stateHandler, isHeadless)
            operation.sourceOperation = previous
            previous?.nextOperation = operation
            operations.add(operation)
            previous = operation
        }
    }

    /** Renders the stage once through the chain; [previewMode] allows fast, rough output. */
    fun render(previewMode: Boolean) {
        val last = operations.lastOrNull() ?: return
        val showState = stateHandler[EditorShowState::class]
        val request = Request.obtain()
            .setIsPreviewMode(previewMode)
        request.region.set(0, 0, showState.stageWidth, showState.stageHeight)
        val answer = last.render(request)
        request.recycle()
        (answer as? Request)?.recycle()
    }

    /** Releases the operations of the chain. */
    fun release() {
        for (operation in operations) {
            stateHandler.unregisterSettingsEventListener(operation)
            operation.onOperatorReleased()
        }
        operations.clear()
    }
}
