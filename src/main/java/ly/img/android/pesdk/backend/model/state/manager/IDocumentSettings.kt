package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * The main interface for settings. You get it to store and read settings data.
 *
 */
interface IDocumentSettings : Parcelable {

    /**
     * Both overloads return the state instance registered for the given class.
     */
    operator fun <StateClass : StateObservable<*>> get(stateClass: Class<StateClass>): StateClass
    operator fun <StateClass : StateObservable<*>> get(stateClass: KClass<StateClass>): StateClass

    fun getAsMap(): Map<Class<out StateObservable<*>>, StateObservable<*>>

    /**
     * Tells whether URI permissions should be saved with the settings.
     */
    var saveUriPermissions: Boolean
    fun release()
}
