// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

/** Receives the names of the state events it was registered for. */
interface EventListenerInterface {
    fun onStateChangeEvent(event: String)
}
