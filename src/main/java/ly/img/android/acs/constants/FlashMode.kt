// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.acs.constants

/** The flash setting of the camera. */
enum class FlashMode {
    OFF,
    ON,
    AUTO
}
