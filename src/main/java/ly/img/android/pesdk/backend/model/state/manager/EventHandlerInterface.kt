// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

/** Delivers events to the registered observers. */
interface EventHandlerInterface {
    fun triggerEventCall(event: String, isRevert: Boolean)
    fun register(obj: Any)
    fun unregister(obj: Any)
}
