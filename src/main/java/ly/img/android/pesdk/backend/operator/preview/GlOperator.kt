/*
 * Runs a chain of GlOperation instances over a texture, with each one taking the previous one's
 * result. Operations join through add, which binds the state handler, stage size and this operator
 * as their callback, and registers them for settings events. release undoes that registration and
 * empties the chain. When an operation reports itself dirty, onDirtyFlag passes this on to the
 * single optional Callback so the caller can render again.
 */
package ly.img.android.pesdk.backend.operator.preview

import android.util.Log
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.CallSet

class GlOperator(val stateHandler: StateHandler, val stageWidth: Int, val stageHeight: Int) : GlOperation.Callback {

    private val operations = object : CallSet<GlOperation>() {}
    private var callback: GlOperator.Callback? = null

    /**
     * The state handler, size and callback are all set before the operation joins the set, so it
     * is already configured when render first reaches it.
     */
    private fun add(operation: GlOperation) {
        operation.bindStateHandler(stateHandler)
        operation.setSize(stageWidth, stageHeight)
        operation.setCallback(this)
        stateHandler.registerSettingsEventListener(operation)
        operations.add(operation)
    }

    fun render(inputTexture: GlTexture, needScreenSize: Boolean): GlTexture {
        var currentTexture = inputTexture
        // With no operations the input texture comes back unchanged; only GlScreenOperation
        // instances receive needScreenSize.
        for (operation in operations) {
            currentTexture = if (operation is GlScreenOperation) {
                operation.render(currentTexture, needScreenSize)
            } else {
                operation.render(currentTexture)
            }
        }
        return currentTexture
    }

    override fun onDirtyFlag(operation: GlOperation) {
        // With no callback set, dirty notifications are dropped.
        callback?.onResultDirty()
    }

    /**
     * Set some inbuild OpenGL operations to this instance.
     */
    fun setGlOperation(vararg glOperations: String) {
        // Adds to the existing chain without calling release first. A name that does not load is
        // logged and skipped, while a loaded class that is not a GlOperation throws a
        // RuntimeException that none of the catches below handles.
        for (packageName in glOperations) {
            var operation: GlOperation? = null
            try {
                val clazz = Class.forName(packageName, true, GlOperation::class.java.classLoader)
                val any = clazz.newInstance()
                if (any is GlOperation) {
                    operation = any
                } else {
                    throw RuntimeException("GlOperation: \"" + packageName + "\" do not " +
                            "extend ly.img.android.pesdk.backend.operator.preview")
                }
            } catch (e: ClassNotFoundException) {
                Log.i("PESDK", "Info: \"" + packageName + "\" not found")
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

            if (operation != null) {
                add(operation)
            }
        }
    }

    /**
     * Set some user defined OpenGL operations to this instance.
     */
    fun setGlOperation(vararg glOperations: Class<out GlOperation>) {
        // Unlike the String overload, this replaces the whole chain. Instantiation failures are
        // rethrown as RuntimeException, which leaves the operations added so far in place.
        release()
        for (operation in glOperations) {
            val glOp: GlOperation
            try {
                glOp = operation.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }

            add(glOp)
        }
    }

    /**
     * Release all GlOperations and remove them.
     */
    fun release() {
        for (operation in operations) {
            operation.releaseGlContext()
            stateHandler.unregisterSettingsEventListener(operation)
        }
        operations.clear()
    }

    /**
     * Set a callback to be notified if any GlOperation has a new result.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * A Basic callback to be notified if any GlOperation has a new result.
     */
    interface Callback {

        /**
         * Callback what happen if any GlOperation has a new result.
         */
        fun onResultDirty()
    }
}
