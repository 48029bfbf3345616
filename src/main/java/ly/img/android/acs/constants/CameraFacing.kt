// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.acs.constants

/** Which camera of the device is used. */
enum class CameraFacing {
    BACK,
    FRONT
}
