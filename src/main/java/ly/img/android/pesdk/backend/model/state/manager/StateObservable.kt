// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

import kotlin.reflect.KClass
import ly.img.android.Feature
import ly.img.android.IMGLYProduct

/**
 * A state model of the editor. It is bound to a [StateHandler] (or first to a settings holder),
 * reads the other models through it and announces its changes with [dispatchEvent].
 */
abstract class StateObservable<E> {
    /** Listeners of this model's own events (for example the layer that draws a layer setting). */
    private val eventListeners = java.util.concurrent.CopyOnWriteArraySet<EventListenerInterface>()

    private var boundStateHandler: StateHandler? = null
    private var boundSettingsHolder: SettingsHolderInterface? = null

    /** The state handler this model is bound to. */
    open val stateHandler: StateHandler
        get() = boundStateHandler ?: throw IllegalStateException("${javaClass.simpleName} is not bound to a StateHandler")

    /** The state handler, or null while the model is only held by a settings list. */
    val settingsHandler: StateHandler?
        get() = boundStateHandler

    /** The settings holder, if the model is bound to one. */
    val settingsHolder: SettingsHolderInterface?
        get() = boundSettingsHolder ?: boundStateHandler?.settingsHolder

    val isBound: Boolean get() = boundStateHandler != null

    open fun onBind(stateHandler: StateHandler) {
        boundStateHandler = stateHandler
        boundSettingsHolder = stateHandler.settingsHolder
    }

    open fun onBind(settingsHolder: SettingsHolderInterface) {
        boundSettingsHolder = settingsHolder
    }

    /** Called once after the first bind, when the other models can be read. */
    open fun onCreate() {}

    /** Triggers [event] on the bound state handler; nothing happens while unbound. */
    fun dispatchEvent(event: String) {
        boundStateHandler?.dispatchEvent(event, false)
        notifyEventListeners(event)
    }

    fun dispatchEvent(event: String, isRevert: Boolean) {
        boundStateHandler?.dispatchEvent(event, isRevert)
        notifyEventListeners(event)
    }

    /** [listener] gets every event this model dispatches, until [removeCallback]. */
    fun addCallback(listener: EventListenerInterface) {
        eventListeners.add(listener)
    }

    fun removeCallback(listener: EventListenerInterface) {
        eventListeners.remove(listener)
    }

    private fun notifyEventListeners(event: String) {
        for (listener in eventListeners) {
            listener.onStateChangeEvent(event)
        }
    }

    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass =
        boundStateHandler?.getStateModel(stateClass)
            ?: boundSettingsHolder?.get(stateClass)
            ?: throw IllegalStateException("${javaClass.simpleName} is not bound")

    fun <StateClass : StateObservable<*>> getStateModel(stateClass: KClass<StateClass>): StateClass =
        getStateModel(stateClass.java)

    /** The model of the class named [className], or null when that class is not in the app. */
    fun getStateModel(className: String): StateObservable<*>? = stateHandler.getStateModel(className)

    /** True when the settings of the class named [className] exist and differ from the defaults. */
    fun hasModelNonDefaultValue(className: String): Boolean =
        (getStateModel(className) as? Settings<*>)?.hasNonDefaults() ?: false

    /** True when the settings of [settingsClass] differ from the defaults. */
    fun <T : Settings<*>> hasModelNonDefaultValue(settingsClass: Class<T>): Boolean =
        getSettingsModel(settingsClass).hasNonDefaults()

    fun <StateClass : Settings<*>> getSettingsModel(stateClass: Class<StateClass>): StateClass = getStateModel(stateClass)

    fun <StateClass : Settings<*>> getSettingsModel(stateClass: KClass<StateClass>): StateClass = getStateModel(stateClass.java)

    inline fun <reified StateClass : StateObservable<*>> getStateModel(): StateClass = getStateModel(StateClass::class.java)

    /** The product the editor runs as. */
    open val product: IMGLYProduct
        get() = settingsHolder?.product ?: IMGLYProduct.PESDK

    fun hasFeature(feature: Feature): Boolean = settingsHolder?.hasFeature(feature) ?: product.hasFeature(feature)
}
