// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.acs.constants

/** The flash setting of the camera. */
enum class FlashMode {
    OFF,
    ON,
    AUTO
}
