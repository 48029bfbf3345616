// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package location

/**
 * Supplies the device location while the camera is shown, so captured photos can be tagged
 * with it. The app sets the class in CameraSettings; the camera creates one instance and calls
 * [start] when it is shown and [stop] when it is hidden.
 */
abstract class LocationProvider {
    /** Starts listening for location updates. */
    abstract fun start()

    /** Stops listening for location updates. */
    abstract fun stop()
}
