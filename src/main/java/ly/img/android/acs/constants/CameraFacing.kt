// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.acs.constants

/** Which camera of the device is used. */
enum class CameraFacing {
    BACK,
    FRONT
}
