// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer.base

import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A layer that draws with OpenGL: its GL objects are [SetupInit] values made on the render
 * thread; [glSetup] runs once before the first draw, [afterGlSetupDone] right after it.
 */
abstract class GlLayerBase(stateHandler: StateHandler) : LayerBase(stateHandler) {

    private val setupInits = ArrayList<SetupInit<*>>()

    private var setupDone = false

    /** True once [glSetup] succeeded in the current GL context. */
    fun isSetupDone(): Boolean = setupDone

    /** True when the last draw could not finish (for example a texture was still loading). */
    var isIncomplete: Boolean = false
        private set

    /** Prepares the GL objects; returns false if drawing is not possible yet. */
    open fun glSetup(): Boolean = true

    /** Called once after [glSetup] succeeded; the layer is drawn again with its GL objects. */
    open fun afterGlSetupDone() {
        render()
    }

    /** Marks the current draw as incomplete; another frame is asked for. */
    fun flagAsIncomplete() {
        isIncomplete = true
        render()
    }

    /** Runs [glSetup] if it did not succeed yet; returns whether the layer can draw. */
    protected fun setupIfNeeded(): Boolean {
        if (!setupDone) {
            setupDone = glSetup()
            if (setupDone) {
                afterGlSetupDone()
            }
        }
        return setupDone
    }

    /** Starts a draw: the incomplete mark of the previous draw is cleared. */
    protected fun startDraw() {
        isIncomplete = false
    }

    /** The GL objects are gone with their context; they are made again for the next draw. */
    override fun onDetached() {
        super.onDetached()
        setupInits.forEach { it.reset() }
        setupDone = false
    }

    /**
     * A delegate for a GL object of the layer (programs, shapes, textures): made on first use on
     * the render thread and made again after the layer lost its GL objects.
     */
    class SetupInit<T>(private val initializer: () -> T) {
        private var value: Any? = UNINITIALIZED

        operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): SetupInit<T> {
            (thisRef as? GlLayerBase)?.setupInits?.add(this)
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
