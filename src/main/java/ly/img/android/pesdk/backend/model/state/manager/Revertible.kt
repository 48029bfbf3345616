// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

/** A value that saves its own history state ([RevertStrategy.REVERTIBLE_INTERFACE]). */
interface Revertible {
    /** A snapshot of the current state. */
    fun createSaveState(): Any?

    /** Restores a snapshot made by [createSaveState]. */
    fun revertState(saveState: Any?)
}
