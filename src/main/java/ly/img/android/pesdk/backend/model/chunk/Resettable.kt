// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

/** An object that returns to its initial state with [reset], so that a pool can hand it out again. */
interface Resettable {
    fun reset()
}
