// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/** How a settings value is saved into and restored from the history. */
enum class RevertStrategy {
    /** The value is not part of the history. */
    NONE,
    /** The value is immutable or primitive, the reference is stored as it is. */
    PRIMITIVE,
    /** The value is cloned when it is saved. */
    CLONE_REVERT,
    /** The value is a settings list whose items are saved one by one. */
    SETTINGS_LIST_REVERT,
    /** The value saves and restores itself through the Revertible interface. */
    REVERTIBLE_INTERFACE
}
