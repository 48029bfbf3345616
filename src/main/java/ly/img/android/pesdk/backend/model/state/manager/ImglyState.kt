// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

/** A runtime state model (not saved with the settings). */
abstract class ImglyState : StateObservable<Enum<*>>()
