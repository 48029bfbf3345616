// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import android.os.Parcel
import android.os.Parcelable
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.ui.activity.StateHandlerAware

/**
 * The hub of one editor session: it holds the state models (taken from the settings holder or
 * created on demand), binds them, and delivers the events they trigger to the registered
 * observers (through the event dispatcher) and to [EventCallback]s.
 */
class StateHandler @JvmOverloads constructor(
    context: Context,
    val product: IMGLYProduct,
    val settingsHolder: SettingsHolderInterface
) {
    constructor(context: Context, settingsHolder: SettingsHolderInterface) : this(context, settingsHolder.product, settingsHolder)

    private var contextReference = WeakReference(context)

    /** The context the handler was made for, while it is alive. */
    val context: Context? get() = contextReference.get()

    private val stateModels = HashMap<Class<*>, StateObservable<*>>()
    private val callbacks = EventCallbackHolder()

    /** The dispatcher that calls the @OnEvent methods of registered observers. */
    private val eventDispatcher: EventHandlerInterface? = try {
        Class.forName(DISPATCHER_CLASS).getConstructor(StateHandler::class.java).newInstance(this) as EventHandlerInterface
    } catch (e: ReflectiveOperationException) {
        null
    } catch (e: LinkageError) {
        null
    }

    fun setContext(context: Context) {
        contextReference = WeakReference(context)
    }

    fun clearContext() {
        contextReference.clear()
    }

    fun hasFeature(feature: Feature): Boolean = settingsHolder.hasFeature(feature)

    /**
     * The model of [stateClass]: the holder's one when it holds it, else one created here. A model
     * is bound to this handler and created (onCreate) the first time it is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass {
        synchronized(stateModels) {
            stateModels[stateClass]?.let { return it as StateClass }
        }
        val model: StateClass = try {
            settingsHolder[stateClass]
        } catch (e: RuntimeException) {
            stateClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
        }
        val isNew: Boolean
        synchronized(stateModels) {
            val existing = stateModels[stateClass]
            if (existing != null) return existing as StateClass
            stateModels[stateClass] = model
            isNew = true
        }
        if (isNew) {
            model.onBind(this)
            model.onCreate()
            eventDispatcher?.register(model)
        }
        return model
    }

    fun <StateClass : StateObservable<*>> getStateModel(stateClass: KClass<StateClass>): StateClass = getStateModel(stateClass.java)

    /**
     * The model of the class named [className], or null when that class is not in the app (an
     * optional module that is left out).
     */
    fun getStateModel(className: String): StateObservable<*>? {
        val stateClass = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return getStateModel(stateClass as Class<StateObservable<*>>)
    }

    /** Like [getStateModel] by name, typed as [type]; null when the class is not in the app. */
    fun <T> getStateModel(className: String, type: Class<T>): T? = getStateModel(className)?.let { type.cast(it) }

    inline fun <reified StateClass : StateObservable<*>> getStateModel(): StateClass = getStateModel(StateClass::class.java)

    operator fun <StateClass : StateObservable<*>> get(stateClass: Class<StateClass>): StateClass = getStateModel(stateClass)

    operator fun <StateClass : StateObservable<*>> get(stateClass: KClass<StateClass>): StateClass = getStateModel(stateClass.java)

    fun <StateClass : Settings<*>> getSettingsModel(stateClass: Class<StateClass>): StateClass = getStateModel(stateClass)

    fun <StateClass : Settings<*>> getSettingsModel(stateClass: KClass<StateClass>): StateClass = getStateModel(stateClass.java)

    /**
     * A new layer settings model of [layerClass], made with the constructor that takes [args],
     * bound to this handler.
     */
    fun <T : Settings<*>> createLayerSettingsModel(layerClass: Class<T>, vararg args: Any?): T {
        val constructor = layerClass.constructors.firstOrNull { c ->
            c.parameterTypes.size == args.size && c.parameterTypes.indices.all { i ->
                val arg = args[i]
                arg == null || boxed(c.parameterTypes[i]).isInstance(arg)
            }
        } ?: throw IllegalArgumentException("No constructor of ${layerClass.name} takes these arguments")
        @Suppress("UNCHECKED_CAST")
        val layer = constructor.newInstance(*args) as T
        layer.onBind(this)
        layer.onCreate()
        eventDispatcher?.register(layer)
        return layer
    }

    private fun boxed(type: Class<*>): Class<*> = when (type) {
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Short.TYPE -> java.lang.Short::class.java
        java.lang.Byte.TYPE -> java.lang.Byte::class.java
        java.lang.Character.TYPE -> java.lang.Character::class.java
        else -> type
    }

    /** Delivers [event] to the observers and callbacks. */
    fun dispatchEvent(event: String, isRevert: Boolean = false) {
        eventDispatcher?.triggerEventCall(event, isRevert)
        callbacks.triggerEventCall(event, isRevert)
    }

    /** Registers an object whose @OnEvent methods get the events. */
    fun registerSettingsEventListener(listener: Any) {
        eventDispatcher?.register(listener)
    }

    fun unregisterSettingsEventListener(listener: Any) {
        eventDispatcher?.unregister(listener)
    }

    /** Adds a callback for [events] (all events when none are given). */
    fun addCallback(callback: EventCallback, vararg events: String) {
        callbacks.addCallback(callback, arrayOf(*events))
    }

    fun removeCallback(callback: EventCallback) {
        callbacks.removeCallback(callback)
    }

    /** A copy of the settings holder with the current values (through a parcel). */
    @Suppress("UNCHECKED_CAST")
    fun <T : SettingsHolderInterface> createSettingsListDump(): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(settingsHolder, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable<Parcelable>(settingsHolder.javaClass.classLoader) as T
        } finally {
            parcel.recycle()
        }
    }

    /** Gets every event a model triggers. */
    interface EventCallback {
        fun onStateChanged(event: String, isRevert: Boolean)
    }

    /** Thrown when no state handler owns a view context. */
    class StateHandlerNotFoundException(message: String) : Exception(message)

    companion object {
        private const val DISPATCHER_CLASS = "ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher"

        /**
         * Models that the editors ask for by a shared abstract class and that each product makes
         * with its own class: the save settings (PhotoEditorSaveSettings, VideoEditorSaveSettings).
         */
        private val productClasses: Map<Class<*>, Map<IMGLYProduct, Class<*>>> = mapOf(
            ly.img.android.pesdk.backend.model.state.SaveSettings::class.java to mapOf(
                IMGLYProduct.PESDK to ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings::class.java,
                IMGLYProduct.VESDK to ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings::class.java
            )
        )

        /** The class that makes the model of [stateClass] for [product] ([stateClass] itself unless it is shared). */
        @JvmStatic
        fun translateClass(product: IMGLYProduct, stateClass: Class<*>): Class<*> =
            productClasses[stateClass]?.get(product) ?: stateClass

        /**
         * The class a settings list keeps the model of [stateClass] under: the shared class for a
         * product class, so both names find the same model; else [stateClass] itself.
         */
        @JvmStatic
        fun translateToClassKey(stateClass: Class<*>): Class<*> {
            var current: Class<*>? = stateClass
            while (current != null) {
                if (productClasses.containsKey(current)) return current
                current = current.superclass
            }
            return stateClass
        }

        /** The state handler of the editor that [context] belongs to. */
        @JvmStatic
        @Throws(StateHandlerNotFoundException::class)
        fun findInViewContext(context: Context?): StateHandler {
            var current: Context? = context
            while (current != null) {
                if (current is StateHandlerAware) return current.stateHandler
                current = (current as? ContextWrapper)?.baseContext?.takeIf { it !== current }
            }
            throw StateHandlerNotFoundException("The view context is not inside an editor (no StateHandlerAware context)")
        }
    }
}
